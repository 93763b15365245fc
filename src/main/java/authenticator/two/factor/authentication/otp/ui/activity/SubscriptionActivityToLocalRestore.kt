/*
 * Runs a local restore through BackupActions: directly and then finishing for subscribers,
 * otherwise after an interstitial ad. Setup does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.BackupActions
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import kotlinx.coroutines.launch

class SubscriptionActivityToLocalRestore : BaseSubscriptionActivity() {

    override fun onSetupContent() {}

    override fun showStartFlowAd() {
        if (ThemeUtils.isSubscribed(this)) {
            BackupActions.restoreLocal(this)
            finish()
        } else {
            ActivityFilter.showInterstitial(
                this, AdCallback(this) { activity, shouldFinish ->
                    activity.lifecycleScope.launch {
                        // The restore runs in the activity's lifecycleScope once the ad callback
                        // fires; the activity closes only when shouldFinish is true.
                        BackupActions.restoreLocal(activity)
                        if (shouldFinish) activity.finish()
                    }
                })
        }
    }
}
