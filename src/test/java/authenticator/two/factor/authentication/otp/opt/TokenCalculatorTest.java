/*
 * Checks TokenCalculator.totp against fixed vectors for SHA-1, SHA-256 and SHA-512 at six
 * timestamps each. It also checks that the Base32 text of the SHA-1 seed, once decoded, gives the
 * same code in eight and six digits.
 */
package authenticator.two.factor.authentication.otp.opt;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import codec.Base32Decoder;

/** RFC 6238 appendix B test vectors (8 digits, 30-second steps). */
public class TokenCalculatorTest {

    /**
     * The ASCII seeds are 20, 32 and 64 bytes, one per hash.
     */
    private static final byte[] SHA1_SEED = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SHA256_SEED = "12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SHA512_SEED =
            "1234567890123456789012345678901234567890123456789012345678901234".getBytes(StandardCharsets.US_ASCII);

    /**
     * Times are in seconds. With 30-second steps, 59 falls in step 1 (59 / 30 = 1). 20000000000 is
     * beyond the int range, so times are passed as long.
     */
    private static final long[] TIMES = {59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L};

    /**
     * Walks TIMES and expected in the same order, so each call must pass six expected codes.
     */
    private static void check(byte[] seed, TokenCalculator.HashAlgorithm algorithm, String... expected) {
        for (int i = 0; i < TIMES.length; i++) {
            assertEquals("T=" + TIMES[i], expected[i],
                    TokenCalculator.totp(seed, TIMES[i], TokenCalculator.DEFAULT_PERIOD, 8, algorithm));
        }
    }

    @Test
    public void sha1Vectors() {
        check(SHA1_SEED, TokenCalculator.HashAlgorithm.SHA1,
                "94287082", "07081804", "14050471", "89005924", "69279037", "65353130");
    }

    @Test
    public void sha256Vectors() {
        check(SHA256_SEED, TokenCalculator.HashAlgorithm.SHA256,
                "46119246", "68084774", "67062674", "91819424", "90698825", "77737706");
    }

    @Test
    public void sha512Vectors() {
        check(SHA512_SEED, TokenCalculator.HashAlgorithm.SHA512,
                "90693936", "25091201", "99943326", "93441116", "38618901", "47863826");
    }

    @Test
    public void base32SecretOfTheRfcSeedGivesTheSameCodes() {
        // "12345678901234567890" in RFC 4648 base32, as an otpauth:// link carries it
        byte[] key = new Base32Decoder().decode("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        // Decoding the link's secret must give the same key bytes, and so the same code as the raw
        // seed at T=59.
        assertEquals("94287082", TokenCalculator.totp(key, 59L, 30, 8, TokenCalculator.HashAlgorithm.SHA1));
        // six digits are the last six of the eight
        assertEquals("287082", TokenCalculator.totp(key, 59L, 30, 6, TokenCalculator.HashAlgorithm.SHA1));
    }
}
