/*
 * Starts a purchase on setup, and at the flow step starts a backup import and closes, with no
 * subscription check or ad.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.BackupActions

class SubscriptionActivityToImportPassword : BaseSubscriptionActivity() {

    override fun onSetupContent() {
        ActivityUtils.startPurchase(this)
    }

    override fun showStartFlowAd() {
        BackupActions.importBackup(this)
        finish() // Đóng activity sau khi hoàn thành
    }

}
