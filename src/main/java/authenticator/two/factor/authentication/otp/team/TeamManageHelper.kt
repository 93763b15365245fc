/*
 * Sends a text body to a URL on a background thread and reports the result through a callback on
 * the main thread. The body goes through CloudBridge.seal, URL encoding and encode before
 * CategoryNameFormatter.postData sends it. A non-empty reply goes through decode before it is
 * delivered. Failures reach the caller as callback(false, ...) rather than as thrown exceptions.
 */
package authenticator.two.factor.authentication.otp.team

import authenticator.two.factor.authentication.otp.MyApp
import app.util.AppLogger
import strings.StringDecoder as m_2
import app.util.CloudBridge
import network.CategoryNameFormatter
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TeamManageHelper {

    fun postRequest(
        url: String, data: String,
        callback: (success: Boolean, response: String?) -> Unit
    ) {
        // Each call starts its own scope on the IO dispatcher, so nothing cancels it when the
        // caller goes away. The re label lets the empty-reply path return early.
        CoroutineScope(Dispatchers.IO).launch re@{
            try {
                AppLogger.log("${m_2.e("", "")}$url")
                AppLogger.log("${m_2.e("", "")}$data")

                val encodedData = URLEncoder.encode(CloudBridge.seal(MyApp.instance, data), m_2.e("", ""))
                AppLogger.log("${m_2.e("", "")}$encodedData")
                val encryptedData = encode(encodedData)
                AppLogger.log("${m_2.e("", "")}$encryptedData")
                AppLogger.log("${m_2.e("", "")}$url")

                // A failure inside postData is logged and turned into null, so it takes the same
                // path as a blank response.
                val post = try {
                    CategoryNameFormatter.postData(
                        context = MyApp.instance, urlString = url, map = encryptedData
                    )
                } catch (e: Exception) {
                    AppLogger.logError("${m_2.e("", "")}${e.message}")
                    null
                }
                AppLogger.log("${m_2.e("", "")}$post")
                AppLogger.log("${m_2.e("", "")}${post?.length ?: 0}")
                AppLogger.log("${m_2.e("", "")}${post.isNullOrEmpty()}")

                // A null or empty reply gives callback(false, null). An empty decoded body gives
                // callback(false, "") instead, so callers can tell the two apart.
                if (post.isNullOrEmpty()) {
                    AppLogger.logError(m_2.e("", ""))
                    withContext(Dispatchers.Main) {
                        callback(false, null)
                    }
                    return@re
                }

                val data = decode(encodedString = post)

                AppLogger.log(m_2.e("", "") + data)
                withContext(Dispatchers.Main) {
                    if (data.isEmpty()) {
                        AppLogger.logError(m_2.e("", ""))
                        callback(false, "")
                    } else {
                        AppLogger.log(m_2.e("", "") + data)
                        callback(true, data)
                    }
                }
            } catch (e: Exception) {
                // Any other exception, such as one from sealing, URL encoding or decoding, ends in
                // callback(false, null) on the main thread.
                withContext(Dispatchers.Main) {
                    AppLogger.logError(m_2.e("", "") + e.message)
                    callback(false, null)
                }
            }
        }
    }
}
