package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import com.android.billingclient.api.Purchase
import purchase.ErrorListener

/**
 * The paywall's receiver of purchase updates while it is on screen ([BaseSubscriptionActivity]
 * hands it to the billing client on resume): a purchase leaves the paywall towards its feature;
 * a failure or a cancel ends the pending purchase state.
 */
class UpgradeStateListener(val activity: BaseSubscriptionActivity) : ErrorListener {
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        if (purchases.isEmpty()) return
        AppOpenAdManager.canShowAd = true
        activity.hideLoadingState()
        activity.purchaseInProgress = false
        activity.showStartFlowAd()
    }

    override fun onPurchaseFailed(message: String?) = reset()

    override fun onCancelled(message: String?) = reset()

    private fun reset() {
        AppOpenAdManager.canShowAd = true
        activity.hideLoadingState()
        activity.purchaseInProgress = false
    }
}
