package authenticator.two.factor.authentication.otp.nsm

import android.content.Context
import org.json.JSONObject
import strings.StringDecoder

/** The user's in-app subscription as the app's server knows it. */
enum class IapSubscriptionState { FREE, TRIAL, PAID }

/** What the subscription-state request asks about: the user and the purchase. */
class NsmRequestData(
    @JvmField val uid: String?,
    @JvmField val packageName: String?,
    @JvmField val purchaseToken: String?,
)

/** Builds the subscription-state request (SubscriptionStateRequestCallback). */
object IapSubscriptionStateHelper {
    /** The request as JSON text, or null when there is no user to ask about. */
    @JvmStatic
    fun build(data: NsmRequestData): String? {
        if (data.uid.isNullOrEmpty()) return null
        return JSONObject()
            .put("uid", data.uid)
            .put("packageName", data.packageName ?: "")
            .put("purchaseToken", data.purchaseToken ?: "")
            .toString()
    }

    /** The request's address with the sealed, URL-encoded request; the server's address is a hidden string. */
    @JvmStatic
    fun buildUrl(context: Context, encoded: String): String = StringDecoder.decode("", "") + encoded
}
