/*
 * Fetches the subscription state from a remote service and reports it once through onResult. The
 * request data becomes a JSON string that is sealed through CloudBridge, URL-encoded and placed
 * into a URL. CategoryNameFormatter sends it, and the reply is unsealed and parsed as JSON. Only
 * the reply-mapping step switches to Dispatchers.Main. The early FREE result and the catch-path
 * result run on the caller's dispatcher.
 */
package authenticator.two.factor.authentication.otp.nsm

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ErrorLogger
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import strings.StringDecoder as m_2
import app.util.CloudBridge
import network.CategoryNameFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder

class SubscriptionStateRequestCallback(
    private val nsmRequestData: NsmRequestData,
    private val context: Context,
    private val onResult: (IapSubscriptionState) -> Unit
) {
    suspend operator fun invoke() {
        try {
            // A null build result means there is nothing to send, so FREE is reported without any
            // network step.
            val jsonString = IapSubscriptionStateHelper.build(nsmRequestData) ?: run {
                ErrorLogger.log(m_2.e("", ""))
                onResult(IapSubscriptionState.FREE)
                return
            }
            ErrorLogger.log(jsonString)
            val CloudEncode = URLEncoder.encode(CloudBridge.seal(context, jsonString), m_2.e("", ""))
            val url = IapSubscriptionStateHelper.buildUrl(context, CloudEncode)
            val route = CategoryNameFormatter.format(context, m_2.e("", ""), url)
            // A null route throws here and lands in the catch block, which reports the locally
            // stored state.
            val lastResponseBody = CloudBridge.unseal(context, route!!)
            ErrorLogger.log(lastResponseBody)

            val resultObj = JSONObject(lastResponseBody)
            // A missing code key yields -1, which goes to the non-200 branch and so reports the
            // local paid flag.
            val code = resultObj.optInt(m_2.e("", ""), -1)
            withContext(Dispatchers.Main) {

                if (code == 200) {
                    val dataObj = resultObj.optJSONObject(m_2.e("", ""))
                    if (dataObj == null) {
                        ErrorLogger.log(m_2.e("", ""))
                        onResult(IapSubscriptionState.FREE)
                        return@withContext
                    }
                    // A status of 0, a missing status or an unknown value such as 2 all give FREE.
                    // Only 1 checks the product type.
                    when (dataObj.optInt(m_2.e("", ""), 0)) {
                        0 -> onResult(IapSubscriptionState.FREE)
                        1 -> {
                            val productType = dataObj.optInt(m_2.e("", ""), 0)
                            // Product type 1 means TRIAL, and any other value, a missing one
                            // included (it reads as 0), means PAID.
                            onResult(if (productType == 1) IapSubscriptionState.TRIAL else IapSubscriptionState.PAID)
                        }
                        else -> onResult(IapSubscriptionState.FREE)
                    }
                } else {
                    // A reply with any code other than 200 is not trusted, so the device's own
                    // paid flag decides PAID or FREE.
                    val cloudNsmIap = ThemeUtils.isPaid(context)
                    onResult(if (cloudNsmIap) IapSubscriptionState.PAID else IapSubscriptionState.FREE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, fall back to the locally known purchase state
            val cloudNsmIap = ThemeUtils.isPaid(context)
            onResult(if (cloudNsmIap) IapSubscriptionState.PAID else IapSubscriptionState.FREE)
            // A null exception message is appended as the text "null".
            ErrorLogger.log( m_2.e("", "") + e.message)
        }
    }
    
}
