/*
 * First step of the splash backup chain. On success it downloads the backup with
 * SplashAuthCallback. On failure it does nothing, so the chain stops.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.util.BackupManager

class SplashCallback(val activity: SplashActivity) :
    BackupManager.ResultCallback {
    override fun onSuccess() {
        val instance = BackupManager.getInstance()
        val splashActivity = activity
        instance.downloadBackup(splashActivity, SplashAuthCallback(splashActivity))
    }

    override fun onFailure() {}
}
