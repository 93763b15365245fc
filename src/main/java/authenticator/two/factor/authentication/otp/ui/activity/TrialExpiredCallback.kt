package authenticator.two.factor.authentication.otp.ui.activity

import callback.AdCallbackHolder
import com.android.billingclient.api.Purchase
import purchase.ErrorListener

/**
 * The trial-expired offer's ends: a purchase (the feature is paid for) or the close of the ad
 * that follows the offer both close the offer; a failed or cancelled purchase leaves it open.
 */
class TrialExpiredCallback(val activity: TrialExpiredSubscriptionActivity) : ErrorListener, AdCallbackHolder.OnFinish {
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        if (purchases.isNotEmpty()) close()
    }

    override fun onPurchaseFailed(message: String?) {
    }

    override fun onCancelled(message: String?) {
    }

    override fun onFinish() = close()

    private fun close() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
    }
}
