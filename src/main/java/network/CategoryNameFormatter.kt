package network

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/**
 * The requests to the app's own server (team and subscription state): [format] fetches a URL,
 * [postData] posts a sealed form body; both answer the response text, or null when the server
 * can't be reached or answers with an error. The server's address is a hidden string, so at run
 * time the requests fail and callers take their error paths.
 */
object CategoryNameFormatter {
    private const val TIMEOUT_MS = 15_000

    /** GET [url]; the answer read in [charset] (UTF-8 when blank or unknown). */
    @JvmStatic
    fun format(context: Context, charset: String, url: String): String? = request(url, null, charset)

    /** POST [map] (already sealed and encoded) to [urlString] as the form field `data`. */
    @JvmStatic
    fun postData(context: Context, urlString: String, map: String): String? =
        request(urlString, "data=$map", "UTF-8")

    private fun request(url: String, body: String?, charsetName: String): String? {
        val charset = try {
            if (charsetName.isBlank()) Charsets.UTF_8 else Charset.forName(charsetName)
        } catch (e: Exception) {
            Charsets.UTF_8
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            if (connection.responseCode !in 200..299) {
                null
            } else {
                connection.inputStream.use { it.readBytes().toString(charset) }
            }
        } catch (e: IOException) {
            null
        } finally {
            connection.disconnect()
        }
    }
}
