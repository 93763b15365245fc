package authenticator.two.factor.authentication.otp.nsm

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import org.json.JSONObject
import strings.StringDecoder

/** Where the subscription-state report is made: on the home screen or elsewhere. */
enum class NSMEventType { HOME, OTHER }

/** Reports the subscription state found as the analytics event [nsm] (its value: the state's name). */
class NsmSendCallback(private val context: Context, private val nsm: String) : (IapSubscriptionState) -> Unit {
    override fun invoke(state: IapSubscriptionState) {
        ActivityNavigator.logEvent(context, nsm, state.name)
    }
}

/**
 * The team server's answer about the team's subscription: a granted plan (the answer's state
 * field, under a hidden key, is 1) reports PAID, anything else FREE.
 */
class TeamResponseCallback(private val context: Context, private val report: (IapSubscriptionState) -> Unit) :
    (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, answer: String?) {
        val paid = success && !answer.isNullOrEmpty() && try {
            JSONObject(answer).optInt(StringDecoder.decode("", ""), 0) == 1
        } catch (e: Exception) {
            false
        }
        report(if (paid) IapSubscriptionState.PAID else IapSubscriptionState.FREE)
    }
}

/** Without the team check: the purchase state the app keeps decides. */
class NsmFallbackCallback(private val context: Context, private val report: (IapSubscriptionState) -> Unit) : Runnable {
    override fun run() {
        report(if (ThemeUtils.isPaid(context)) IapSubscriptionState.PAID else IapSubscriptionState.FREE)
    }
}
