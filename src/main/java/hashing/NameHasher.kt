package hashing

import java.security.MessageDigest

/** The MD5 of a name as lower-case hex (empty if the digest is not available). */
object NameHasher {

    @JvmStatic
    fun hash(name: String): String =
        try {
            MessageDigest.getInstance("MD5").digest(name.toByteArray())
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        } catch (e: Exception) {
            ""
        }
}
