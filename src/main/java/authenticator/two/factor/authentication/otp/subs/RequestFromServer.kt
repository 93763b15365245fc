/*
 * Builds a query from the subscription request data, seals it through CloudBridge, URL-encodes it
 * and fetches the reply through CategoryNameFormatter. It then unseals the reply, parses it as
 * JSON and reports either a SubsStatusResult or null through onResult. Each outcome reaches
 * onResult on the main dispatcher.
 */
package authenticator.two.factor.authentication.otp.subs

import android.content.Context

import app.util.AppLogger

import app.util.CloudBridge
import strings.StringDecoder as m_2

import network.CategoryNameFormatter

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

suspend fun requestFromServer(
    subsStatusRequestData: SubsStatusRequestData,
    context: Context,
    onResult: (SubsStatusResult?) -> Unit,
) {
    try {
        val query = buildQuery(subsStatusRequestData)
        // A null query stops the flow before any network call and reports null.
        if (query == null) {
            AppLogger.log(m_2.e("管Fbu8ix湢UG", "I哴ICF麨GL"))
            withContext(Dispatchers.Main) {
                onResult(null)
            }
            return
        }

        AppLogger.log(m_2.e("威詺44iP衣įv", "豨ov駙xj") + query)

        // 加密並編碼請求
        val charset = m_2.e("惣\$蒨扆\uDAF7\uDD20讐羞", "蝰娹Ҿ<F")
        val encryReno = CloudBridge.seal(context, query)
        // The sealed text is URL-encoded with the same charset that is later passed to the fetch,
        // so it can be placed in the URL.
        val reno = URLEncoder.encode(encryReno, charset)

        val url = buildUrl(context, reno)

        //response
        val encryptedData: String? = CategoryNameFormatter.format(context, charset, url)

        //解密
        var responseJson = CloudBridge.unseal(context, encryptedData!!)
        AppLogger.log(m_2.e("全黦㶰\uDFF4곯⋨⾸", "껻맺㶋폰ᔙ") + responseJson)

        // 判斷 statusCodeStr
        val json = JSONObject(responseJson)
        // A missing status field defaults to -1, which takes the non-200 branch.
        val statusCodeStr = json.optInt(m_2.e("䡃୭", "䝩ɧ"), -1)
        withContext(Dispatchers.Main) {
            if (statusCodeStr == 200) {
                val data = json.optJSONObject(m_2.e("煷車ᬹ섞", "梱予쬾"))
                // A 200 status without a data object still counts as a failure.
                if (data == null) {
                    AppLogger.log(m_2.e("懲Ж䑗\uE054ᅣ଩ڋ", "怲ค歖\uF8BE쾢轨"))
                    onResult(null)
                    return@withContext
                }
                // Missing fields become empty strings rather than null, so SubsStatusResult always
                // receives three strings.
                val appPackageName = data.optString(m_2.e("徊敱边", "勖㢯氪"), "")
                val statusSubs = data.optString(m_2.e("䙊穡丷䑄᷐阰", "灋ଚ㾂㎚ܭጻ"), "")
                val payOrderNo = data.optString(m_2.e("쬮ᄹẍ", "閴ឺḃѧ"), "")
                val subsStatusResult = SubsStatusResult(appPackageName, statusSubs, payOrderNo)
                AppLogger.log(
                    m_2.e("囃ऺ", "嵃ଳ衻囃ខ") +
                            "\n" + subsStatusResult.second +// 3. 產商讀取現有SUBS狀态
                            "\n" + subsStatusResult.third// 4.產商給出的订单号
                )
                onResult(subsStatusResult) // 服务器頭正常
            } else {
                AppLogger.log(
                    m_2.e("訮獴谛嚿轐ۿ帍", "러뺓躯⒙鼋쟘⽥") + "$statusCodeStr"// 0:服务器頭异常
                )
                onResult(null)
            }
        }

    } catch (e: Exception) {
        // Any exception lands here and is reported as null. This includes the non-null assertion
        // failing on a missing reply and malformed JSON.
        AppLogger.log(
            m_2.e("\uDD1BꩡȬ叆댐咏ػ", "훋ĥ駃㼊㫩逼\uD876") +
                    e + m_2.e(" [][] ", "▱➎剡ꪛ") +
                    "${e.message}"
        )
        withContext(Dispatchers.Main) {
            onResult(null)
        }
    }
}
