package authenticator.two.factor.authentication.otp.autofill.service

import model.PasswordEntry

/**
 * The login that the autofill service was asked to save ([AuthAutoFillService.onSaveRequest]),
 * kept until the unlock screen has stored it in the vault or given up.
 */
object AutofillServiceHelper {
    @JvmStatic
    @Volatile
    var pendingPassword: PasswordEntry? = null

    @JvmStatic
    fun clearPendingPassword() {
        pendingPassword = null
    }

    /** The save is handled (stored, merged or dropped): forget the pending login. */
    @JvmStatic
    fun cleanup() = clearPendingPassword()
}
