/*
 * Bottom sheet from the settings screen that lets the user sign out of backup or switch accounts,
 * and logs an event when it closes without either choice. initViews runs a guard and a
 * signing-data check, then wires the buttons. Each button sets its flag, may start a sign-out
 * through BackupManager with a SettingSignOutCallback, and then dismisses. The dismiss listener
 * reads both flags and then clears them.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity
import authenticator.two.factor.authentication.otp.ui.activity.SettingCallback2
import authenticator.two.factor.authentication.otp.ui.activity.SettingSignOutCallback

import app.binding.DialogBackupRetainBinding
import app.guard.StateGuard
import integrity.IntegrityCheck as IntegrityChecker
import strings.StringDecoder
import app.util.AndroidUtils
import app.util.BackupManager
import app.util.DebouncedClickListener

import java.util.Arrays

class BackupRetainDialog(
    settingActivity: SettingActivity,
    callback: SettingCallback2?
) : BaseBottomSheetDialog(settingActivity) {

    val activity: Activity = settingActivity
    /**
     * This always holds the constructor's SettingCallback2, so the casts back to SettingCallback2
     * below succeed. When it is null, the buttons only dismiss.
     */
    val host: RetainHost? = callback

    /**
     * A button sets its flag before calling dismiss(), so the dismiss listener can tell a choice
     * from a plain close.
     */
    var signOutClicked = false
    var switchAccountClicked = false

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogBackupRetainBinding.inflate(inflater)
    }

    override fun initViews() {
        StateGuard.check(activity)
        // Integrity check: part of the signing data must match the expected bytes, otherwise fail hard
        try {
            // substring(2139, 2170) takes 31 characters. A shorter signature throws, and the catch
            // below turns that into a failure.
            val signature = IntegrityChecker.readSignature(activity).substring(2139, 2170)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random-length prefix is compared; otherwise the whole
            // arrays are. Either path fails on a mismatch.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For 31 bytes, actual.size / 2 is 15, so limit is 0 to 14 and the loop checks
                // indices 0 through limit.
                val limit = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 0x8000000 only after every checked byte matched, which makes the xor
                // 0. A mismatch leaves 16 and fails.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception, including an index past either array's end, counts as a failed check.
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        (binding as DialogBackupRetainBinding).ivPopClose.setOnClickListener {
            dismiss()
        }
        (binding as DialogBackupRetainBinding).tvSignOut.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                signOutClicked = true
                val callback = host
                if (callback != null) {
                    val settingActivity = (callback as SettingCallback2).activity
                    // Without a network only the error is shown. The sheet still dismisses below,
                    // as it does when host is null.
                    if (!AndroidUtils.isNetworkAvailable(settingActivity)) {
                        settingActivity.showNetworkError()
                    } else {
                        SettingActivity.showLoading(settingActivity)
                        BackupManager.getInstance()
                            .signOut(settingActivity, SettingSignOutCallback(settingActivity, false))
                        settingActivity.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        settingActivity.logAction(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
                dismiss()
            }
        })
        (binding as DialogBackupRetainBinding).tvSwitchAccount.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                switchAccountClicked = true
                val callback = host
                if (callback != null) {
                    val settingActivity = (callback as SettingCallback2).activity
                    // The auto-time check comes first, so with automatic time off the user sees
                    // that dialog even when offline.
                    if (DialogManager.isAutoTimeDisabled(settingActivity)) {
                        DialogManager.showAutoTimeDialog(settingActivity, StringDecoder.decode("", ""), null)
                    } else if (!AndroidUtils.isNetworkAvailable(settingActivity)) {
                        settingActivity.showNetworkError()
                    } else {
                        SettingActivity.showLoading(settingActivity)
                        BackupManager.getInstance()
                            .signOut(settingActivity, SettingSignOutCallback(settingActivity, true))
                        // Only this branch marks the activity as switching accounts; plain
                        // sign-out passes false and leaves this field alone.
                        settingActivity.isSwitchingAccount = true
                        settingActivity.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
                dismiss()
            }
        })
        setOnDismissListener {
            // The close event is logged only for the X icon, the back key or another dismissal
            // with no button tapped. The flags are reset on every path.
            if (!signOutClicked && !switchAccountClicked) {
                val callback = host
                if (callback != null) {
                    val settingCallback = callback as SettingCallback2
                    val category = StringDecoder.decode("", "")
                    val action = StringDecoder.decode("", "")
                    settingCallback.activity.logEvent(category, action)
                }
            }
            signOutClicked = false
            switchAccountClicked = false
        }
    }

    override fun show() {
        super.show()
        applySecureFlag()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back goes through dismiss(), so it logs as a close without a choice. Returning true
        // keeps the key from the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    interface RetainHost

    companion object {
        const val NONE = 0
    }
}
