package authenticator.two.factor.authentication.otp.ui.activity

import app.util.AppLogger
import observer.AdCallback

/**
 * The cloud data (or the cloud account) is gone: once the device's accounts are read back, the
 * progress closes and the screen hands over to the start screens ([isGoogleSignIn]: the account
 * was deleted, so the user is signed out as well).
 */
class ManageAccountObserver(
    private val activity: ManageAccountActivity,
    private val isGoogleSignIn: Boolean,
) : AdCallback() {

    override fun onNext(value: Any) {
        AppLogger.logInfo("ManageAccountActivity: accounts kept on the device: " + (value as? List<*>)?.size)
        activity.dismissProgressDialog()
        ManageAccountActivity.onAccountDeleted(activity, isGoogleSignIn)
    }
}
