/*
 * Backup callback that, once the download is done, asks BackupManager to redirect from the splash
 * screen. Errors are ignored.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.util.BackupManager

class SplashAuthCallback(val activity: SplashActivity) :
    BackupManager.ErrorCallback {
    override fun onDone() {
        val instance = BackupManager.getInstance()
        val splashActivity = activity
        instance.redirectAfterLogin(splashActivity, splashActivity, null, null)
    }

    override fun onError(e: Exception) {}
}
