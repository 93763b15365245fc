/*
 * Checks two edge cases of Base32String.decode: whitespace-only input gives an empty array, and a
 * character outside the alphabet throws DecodingException with that character at the end of its
 * message.
 */
package authenticator.two.factor.authentication.otp.opt

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class Base32StringTest {
    @Test
    fun blankKeyDecodesToNoBytes() {
        assertArrayEquals(ByteArray(0), Base32String.decode("   "))
    }

    @Test
    fun characterOutsideTheAlphabetIsRefused() {
        try {
            Base32String.decode("!")
            fail("a key with '!' was taken")
        } catch (e: Base32String.DecodingException) {
            assertTrue(e.message!!.endsWith("!"))
        }
    }
}
