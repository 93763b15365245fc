/*
 * Closing this review screen opens password import and finishes the screen every time, with no
 * subscription check and no ad; its content is set up by ActivityUtils.setupContent.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity2 as BaseSubscriptionReviewActivity
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.BackupActions

class SubscriptionReviewActivityToImportPassword : BaseSubscriptionReviewActivity() {
    override fun onSetupContent() {
        ActivityUtils.setupContent(this)
    }

    override fun closePage() {
        BackupActions.openImportPassword(this)
        finish()
    }
}
