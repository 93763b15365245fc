package authenticator.two.factor.authentication.otp.subs

import android.content.Context
import org.json.JSONObject
import strings.StringDecoder

/** What the subscription-state check asks the app's server about: this app and the purchase's order. */
class SubsStatusRequestData(
    @JvmField val packageName: String?,
    @JvmField val productId: String?,
    @JvmField val purchaseToken: String?,
    @JvmField val orderId: String?,
)

/** The server's answer: (app package, subscription state, order number). */
typealias SubsStatusResult = Triple<String, String, String>

/** The request as JSON text, or null when there is no purchase to ask about. */
fun buildQuery(data: SubsStatusRequestData): String? {
    if (data.purchaseToken.isNullOrEmpty() && data.orderId.isNullOrEmpty()) return null
    return JSONObject()
        .put("packageName", data.packageName ?: "")
        .put("productId", data.productId ?: "")
        .put("purchaseToken", data.purchaseToken ?: "")
        .put("orderId", data.orderId ?: "")
        .toString()
}

/** The check's address with the sealed, URL-encoded request; the server's address is a hidden string. */
fun buildUrl(context: Context, encodedQuery: String): String = StringDecoder.decode("", "") + encodedQuery
