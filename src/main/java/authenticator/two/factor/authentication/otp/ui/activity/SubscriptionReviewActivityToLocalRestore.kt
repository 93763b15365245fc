/*
 * Closing this review screen leads to local restore: subscribers open it directly and the screen
 * finishes, while everyone else is shown an ad with an AdCallback holding code 10.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.BackupActions
import authenticator.two.factor.authentication.otp.util.ThemeUtils

class SubscriptionReviewActivityToLocalRestore : BaseSubscriptionReviewActivity() {
    override fun onSetupContent() {

    }

    override fun closePage() {
        if (ThemeUtils.isSubscribed(this)) {
            BackupActions.openLocalRestore(this)
            finish()
        } else {
            // Nothing finishes here, so this screen stays open when the ad is requested.
            ActivityFilter.showAd(this, AdCallback(this, 10))
        }
    }
}
