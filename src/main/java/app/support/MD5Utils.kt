package app.support

import java.security.MessageDigest

/** MD5 of a text as lower-case hex (the ad SDKs name a test device by the MD5 of its Android id). */
object MD5Utils {

    @JvmStatic
    fun getMD5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
