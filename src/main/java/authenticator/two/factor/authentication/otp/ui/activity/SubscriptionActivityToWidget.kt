/*
 * When showStartFlowAd is called, subscribers open the widget and this screen finishes, while
 * everyone else is shown an ad whose callback gets this activity and code 7.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.util.BackupActions
import authenticator.two.factor.authentication.otp.util.ThemeUtils

class SubscriptionActivityToWidget : BaseSubscriptionActivity() {
    override fun onSetupContent() {

    }

    override fun showStartFlowAd() {
        if (ThemeUtils.isSubscribed(this)) {
            BackupActions.openWidget(this)
            finish()
        } else {
            ActivityFilter.showAd(this, AdCallback(this, 7))
        }
    }
}
