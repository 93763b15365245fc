/*
 * Opens ImportPlatformActivity: directly and then finishing when subscribed, otherwise after an
 * interstitial ad. onSetupContent does nothing here.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import kotlinx.coroutines.launch

class SubscriptionActivityToImport : BaseSubscriptionActivity() {

    override fun onSetupContent() {}

    override fun showStartFlowAd() {
        if (ThemeUtils.isSubscribed(this)) {
            val intent = Intent(this, ImportPlatformActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // shouldFinish from the ad callback decides whether this activity closes after
            // starting the import screen.
            ActivityFilter.showInterstitial(
                this, AdCallback(this) { activity, shouldFinish ->
                    activity.lifecycleScope.launch {
                        val intent = Intent(activity, ImportPlatformActivity::class.java)
                        activity.startActivity(intent)
                        if (shouldFinish) activity.finish()
                    }
                })
        }
    }

}
