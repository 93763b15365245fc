/*
 * On closePage, subscribers go straight to the password info screen in ADD mode and this review
 * screen finishes; everyone else is shown the add-password ad with an AdCallback holding code 9.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.PasswordInfoActivity.Companion as PasswordInfoLauncher
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils

class SubscriptionReviewActivityToAddPassword : BaseSubscriptionReviewActivity() {
    override fun onSetupContent() {
        ActivityUtils.setupContent(this)
    }

    override fun closePage() {
        if (ThemeUtils.isSubscribed(this)) {
            PasswordInfoLauncher.start(this, PasswordInfoActivity.PasswordInfoStatus.ADD)
            // The password screen is started before finish, so Back from it does not come back to
            // this review screen.
            finish()
        } else {
            ActivityFilter.showAddPasswordAd(this, AdCallback(this, 9))
        }
    }
}
