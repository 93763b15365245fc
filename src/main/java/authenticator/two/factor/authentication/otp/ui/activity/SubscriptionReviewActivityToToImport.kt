/*
 * Closing this review screen leads to ImportPlatformActivity: subscribers start it with an
 * explicit Intent and this screen finishes, while everyone else is shown an ad with an AdCallback
 * holding code 11.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import android.content.Intent
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.ThemeUtils

class SubscriptionReviewActivityToToImport : BaseSubscriptionReviewActivity() {
    override fun onSetupContent() {

    }

    override fun closePage() {
        if (ThemeUtils.isSubscribed(this)) {
            startActivity(Intent(this, ImportPlatformActivity::class.java))
            // Finishing after startActivity lets the import screen take this one's place.
            finish()
        } else {
            ActivityFilter.showAd(this, AdCallback(this, 11))
        }
    }
}
