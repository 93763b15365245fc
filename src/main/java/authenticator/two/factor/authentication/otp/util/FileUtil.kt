package authenticator.two.factor.authentication.otp.util

import java.io.File

/** Reads and writes a whole text file (UTF-8), for the local backup files. */
object FileUtil {

    @JvmStatic
    fun readText(file: File): String = if (file.isFile) file.readText(Charsets.UTF_8) else ""

    @JvmStatic
    fun writeText(text: String?, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeText(text ?: "", Charsets.UTF_8)
    }
}
