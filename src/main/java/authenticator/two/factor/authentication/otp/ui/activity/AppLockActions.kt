package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import applock.LockHelper
import applock.LockStateHelper
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.AccountProvider

// The rows of the app-lock settings screen (AppLockActivity wires them in initView).

/** The biometric row: turns unlocking with a fingerprint or face on or off (when the device can). */
fun AppLockActivity.clickReviewApp() {
    if (!LockStateHelper.isAvailable(this)) return
    LockStateHelper.setEnabled(this, !LockStateHelper.isEnabled(this))
    refreshLockUi()
}

/** "Lock after": picks how long the app may stay in the background before it asks again. */
fun AppLockActivity.clickLockTime() {
    AlertDialog.Builder(this)
        .setTitle(R.string.app_lock_time_title)
        .setSingleChoiceItems(R.array.app_lock_delays, LockHelper.getLockDelayIndex(this)) { dialog, which ->
            LockHelper.setLockDelayIndex(this, which)
            dialog.dismiss()
            refreshLockUi()
        }
        .setNegativeButton(R.string.app_lock_cancel, null)
        .show()
}

/** Quick lock: lock as soon as the screen goes off. */
fun AppLockActivity.clickLockQuickTurn() {
    LockHelper.setQuickLockEnabled(this, !LockHelper.isQuickLockEnabled(this))
    refreshLockUi()
}

/** Change the PIN (the change screen asks for the current one first). */
fun AppLockActivity.clickLockChangePassword() {
    startActivity(Intent(this, PinChangeActivity::class.java))
}

/** Remove the PIN after asking; the app then opens without the lock. */
fun AppLockActivity.clickLockRemovePassword() {
    AlertDialog.Builder(this)
        .setTitle(R.string.app_lock_remove_title)
        .setMessage(R.string.app_lock_remove_message)
        .setPositiveButton(R.string.app_lock_remove_confirm) { _, _ ->
            AccountProvider.savePin(this, "")
            LockStateHelper.setEnabled(this, false)
            refreshLockUi()
        }
        .setNegativeButton(R.string.app_lock_cancel, null)
        .show()
}
