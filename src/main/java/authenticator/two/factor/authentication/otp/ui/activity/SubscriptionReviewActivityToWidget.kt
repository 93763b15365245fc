/*
 * Closing this review screen leads to the widget: subscribers open it through BackupActions and
 * the screen finishes, while everyone else is shown an ad with an AdCallback holding code 12.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.BackupActions
import authenticator.two.factor.authentication.otp.util.ThemeUtils

class SubscriptionReviewActivityToWidget : BaseSubscriptionReviewActivity() {
    override fun onSetupContent() {

    }

    override fun closePage() {
        if (ThemeUtils.isSubscribed(this)) {
            BackupActions.openWidget(this)
            finish()
        } else {
            // This branch does not call finish, so the screen stays open when the ad is requested.
            ActivityFilter.showAd(this, AdCallback(this, 12))
        }
    }
}
