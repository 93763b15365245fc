/*
 * Reads one bundled asset on the IO dispatcher, deciphers its text with CharCipher and returns it,
 * or null when the context is null or reading fails.
 */
package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import app.util.AppLogger
import app.util.CharCipher
import strings.StringDecoder as m_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object WebsiteHelper {

    /**
     * runBlocking makes the call synchronous, so the calling thread waits until the IO work
     * finishes.
     */
    fun getAssetsWebsitesJson(context: Context?): String? = runBlocking {
        withContext(Dispatchers.IO) {
            var websiteJson: String? = null

            context?.let {
                // The asset is opened before the try block, so a failure here reaches the caller
                // instead of being logged.
                val inputStream: InputStream = it.assets.open(m_2.e("", ""))
                try {
                    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8 * 1024)
                    // the asset text is decoded with a char-array key after reading
                    websiteJson = CharCipher.crypt(reader.use { it.readText() }, m_2.e("", "").toCharArray())
                    AppLogger.logInfo(m_2.e("", "") + websiteJson)
                } catch (e: IOException) {
                    AppLogger.logError(m_2.e("", "") + e.message)
                } catch (ex: Exception) {
                    AppLogger.logError(m_2.e("", "") + ex.message)
                } finally {
                    // Runs on every path through the try, so the opened stream is released even
                    // after a caught failure.
                    inputStream.close()
                }
            }

            // Still null if the context was null or an exception stopped the assignment.
            return@withContext websiteJson
        }
    }
}
