package authenticator.two.factor.authentication.otp.ui.activity

import app.billing.listener.PurchaseQueryCallback
import app.util.ToastHelper
import com.android.billingclient.api.Purchase
import strings.StringDecoder
import java.util.ArrayList
import authenticator.two.factor.authentication.otp.R

/**
 * The review paywall's "restore" answer: a subscription found leaves the paywall towards its
 * feature; none found (billing answers unpaid here) shows the error toast and the paywall stays.
 */
class PurchaseResultCallback(val activity: SubscriptionReviewActivity2) : PurchaseQueryCallback {
    override fun onSuccess(purchases: ArrayList<Purchase>) {
        if (!activity.isFinishing && !activity.isDestroyed) activity.handlePurchased()
    }

    override fun onFailure(message: String?) {
        if (activity.isFinishing || activity.isDestroyed) return
        ToastHelper.showToast(activity, activity.resources.getString(R.string.error_try_again), StringDecoder.decode("", ""), true)
    }
}
