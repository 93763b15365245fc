/*
 * Runs the add-password flow behind the subscription screen. Setup starts a purchase, and the flow
 * step opens PasswordInfoActivity in ADD mode. Subscribers get it directly, and others get it
 * after an ad.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import kotlinx.coroutines.launch

class SubscriptionActivityToAddPassword : BaseSubscriptionActivity() {

    override fun onSetupContent() {
        ActivityUtils.startPurchase(this)
    }

    override fun showStartFlowAd() {
        if (ThemeUtils.isSubscribed(this)) {
            PasswordInfoActivity.launch(this, PasswordInfoActivity.PasswordInfoStatus.ADD)
            finish()
        } else {
            // The callback receives the activity and whether to finish it; the launch and the
            // finish run in that activity's lifecycleScope.
            ActivityFilter.showAd(
                this, AdCallback(this) { activity, shouldFinish ->
                    activity.lifecycleScope.launch {
                        PasswordInfoActivity.launch(activity, PasswordInfoActivity.PasswordInfoStatus.ADD)
                        if (shouldFinish) activity.finish()
                    }

                }
            )
        }
    }
}
