package billing

import android.app.Activity
import app.base.BaseViewBindingActivity
import app.billing.BillingClientManager
import app.util.SubscriptionRouter
import purchase.ErrorListener

/**
 * Billing as the trial-expired offer uses it: purchase updates while the offer is on screen, the
 * way to the paywall, and letting the store connection go when the offer closes.
 */
object SubscriptionManager {
    @JvmStatic
    fun getInstance(): SubscriptionManager = this

    /** Makes [listener] the receiver of purchase updates (and of purchases already made). */
    fun start(activity: Activity, productType: String, listener: ErrorListener) =
        BillingClientManager.getInstance().addListener(activity, productType, listener)

    /** Opens the paywall, where the user picks a plan and buys it. */
    fun launchPurchase(activity: BaseViewBindingActivity<*>) = SubscriptionRouter.openSubscription(activity)

    fun release() = BillingClientManager.getInstance().release()
}
