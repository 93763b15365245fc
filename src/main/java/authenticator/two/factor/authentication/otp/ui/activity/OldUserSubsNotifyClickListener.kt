/*
 * A debounced tap on the home's subscription notice hands the activity to SubscriptionRouter,
 * which opens the subscription page.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.DebouncedClickListener
import app.util.SubscriptionRouter

/** The home's subscription notice: opens the subscription page. */
class OldUserSubsNotifyClickListener(private val activity: OldUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        SubscriptionRouter.openSubscription(activity)
    }
}
