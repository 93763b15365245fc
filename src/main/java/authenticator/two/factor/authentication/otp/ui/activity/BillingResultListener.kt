package authenticator.two.factor.authentication.otp.ui.activity

import app.billing.listener.PurchaseQueryCallback
import com.android.billingclient.api.Purchase
import java.util.ArrayList

/**
 * The paywall's "restore" answer: a subscription found in the store's purchases unlocks the
 * feature, so the paywall leaves towards it; none found (billing answers unpaid here) shows the
 * paywall's error toast and the paywall stays.
 */
open class BillingResultListener(val activity: BaseSubscriptionActivity) : PurchaseQueryCallback {
    override fun onSuccess(purchases: ArrayList<Purchase>) {
        if (!activity.isFinishing && !activity.isDestroyed) activity.showStartFlowAd()
    }

    override fun onFailure(message: String?) {
        if (!activity.isFinishing && !activity.isDestroyed) activity.showErrorToast()
    }
}
