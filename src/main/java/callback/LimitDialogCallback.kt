package callback

import app.base.BaseViewBindingActivity
import app.util.SubscriptionRouter

/** What the account limit leads to ([dialog.AccountLimitDialog]): the paywall. */
class LimitDialogCallback {
    fun onLimitReached(activity: BaseViewBindingActivity<*>) {
        SubscriptionRouter.openSubscription(activity)
    }
}
