package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.billing.listener.PurchaseQueryCallback
import app.util.AppLogger
import app.util.DeepLinkManager
import com.android.billingclient.api.Purchase
import feature.FeatureChecker

/**
 * The purchases read when the old-user home comes back: the VIP entry follows the stored
 * subscriber state again. An error of the store (no store here) leaves the screen as it is.
 */
class OldUserPurchaseListener(private val activity: OldUserActivity) : PurchaseQueryCallback {
    override fun onPurchasesLoaded(purchases: ArrayList<Purchase>) {
        if (activity.isFinishing || activity.isDestroyed) return
        val showVip = !DeepLinkManager.isVip(activity) && FeatureChecker.getInstance().isVipEntryEnabled(activity)
        activity.binding.ivVip.visibility = if (showVip) View.VISIBLE else View.GONE
    }

    override fun onFailure(message: String) {
        AppLogger.logInfo(message)
    }
}
