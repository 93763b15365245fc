/*
 * A debug screen built on AndroidX Preference. It inflates a preference XML, registers itself as
 * the click listener for a set of preference keys, and routes each tap by key to a toast, a dialog
 * or an activity launch. The host activity is captured in onAttach and used as the context by
 * nearly every handler. The Fragment lifecycle runs onAttach before onCreatePreferences, which is
 * why that field is already set when listeners are wired up. A tap on a key that has no branch
 * does nothing here.
 */
package app.debug.settings

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.dialog.AccountAbnormalDialog
import app.dialog.DeleteLoadingDialog
import app.dialog.RetainDialogManager
import app.handlers.NetworkChecker
import strings.StringDecoder
import app.ui.dialog.DismissListener
import app.util.NotificationUtil
import app.util.ToastHelper
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.debug.DebugBackupStatusActivity
import authenticator.two.factor.authentication.otp.debug.DebugLoadingActivity
import authenticator.two.factor.authentication.otp.debug.DebugLottieActivity
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser
import authenticator.two.factor.authentication.otp.ui.activity.NoWebViewActivity
import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity

/**
 * The class is open but its overrides are final, so a subclass cannot change how preferences are
 * inflated, wired or dispatched.
 */
open class DebugSettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    /**
     * Set only in onAttach. Reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: FragmentActivity

    companion object {
        /**
         * A companion init block runs once, when the class is first initialized, before any
         * instance exists. The decoded result is discarded.
         */
        init {
            StringDecoder.decode("", "")
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by a context that is not a
        // FragmentActivity.
        this.hostActivity = context as FragmentActivity
    }

    final override fun onCreatePreferences(bundle: android.os.Bundle?, str: String?) {
        // Passing the root key through lets a nested PreferenceScreen inside the XML become the
        // displayed root instead of the whole file.
        setPreferencesFromResource(R.xml.debug_old_prefernce, str)
        PreferenceManager.getDefaultSharedPreferences(this.hostActivity)

        // Each call wires one key. Without it, taps on that preference never reach
        // onPreferenceClick. A key absent from the inflated XML is skipped silently rather than
        // failing.
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
        setClickListeners(StringDecoder.decode("", ""))
    }

    /**
     * Branches are tested top to bottom with equality on the key, and the first match wins. If two
     * branch values ever compared equal, the later branch could not be reached.
     */
    final override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            StringDecoder.decode("", "") -> {
                RetainDialogManager.showDialog(hostActivity)
            }

            StringDecoder.decode("", "") -> {
                // When a network is available, the update dialog is shown with the banner text.
                // Otherwise a toast is shown instead.
                if (NetworkChecker(hostActivity).isAvailable()) {
                    // String.format fills the banner's placeholder with the decoded argument. A
                    // banner string without a placeholder simply ignores the extra argument.
                    NotificationUtil.showUpdateDialog(
                        hostActivity,
                        String.format(hostActivity.getString(R.string.version_update_banner), StringDecoder.decode("", "")),
                        hostActivity.getString(R.string.version_update_now),
                    )
                } else {
                    ToastHelper.showToast(hostActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), true)
                }
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.debug_toast_update_checked), StringDecoder.decode("", ""), false)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.purchase_success), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                // A fresh dialog is created on every tap. Nothing in this fragment keeps a
                // reference to it after show.
                val loadingDialog = DeleteLoadingDialog(hostActivity)
                // Close the dialog when the back key is released
                loadingDialog.setOnKeyListener { dialog, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dialog.dismiss()
                        // Returning true consumes the release, so the dialog's default back
                        // handling does not also run. Other keys, and the back press-down, return
                        // false and fall through to that default handling.
                        true
                    } else {
                        false
                    }
                }
                loadingDialog.show()
            }

            StringDecoder.decode("", "") -> {
                // Nothing to do once the dialog is dismissed
                val dismissListener = object : DismissListener {
                    override fun onDismiss() {}
                }
                // Showing a dialog on a finishing or destroyed activity can fail with a window
                // token error, so this check skips the dialog in that state.
                if (!hostActivity.isDestroyed && !hostActivity.isFinishing) {
                    AccountAbnormalDialog(hostActivity, SwitchableCallbackHandler(dismissListener, 5)).show()
                }
            }

            StringDecoder.decode("", "") -> {
                // This uses the fragment's getString rather than the activity's. It resolves the
                // same resources but throws IllegalStateException if the fragment is not attached.
                ToastHelper.showToast(hostActivity, getString(R.string.request_failed_try_again), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                // Starting through the host activity needs only the activity context, not the
                // fragment's attachment state.
                hostActivity.startActivity(Intent(hostActivity, NoWebViewActivity::class.java))
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.backup_success), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.backup_failed), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.backup_sign_in_required), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.debug_toast_backup_checked), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.network_unavailable), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                hostActivity.startActivity(Intent(hostActivity, DebugBackupStatusActivity::class.java))
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, getString(R.string.debug_toast_config_refreshed), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, getString(R.string.debug_toast_cache_cleared), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, getString(R.string.error_try_again), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                // The toast is queued before the web activity launches, so it can appear over the
                // new screen.
                ToastHelper.showToast(hostActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), true)
                AuthWebActivity.launch(hostActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            StringDecoder.decode("", "") -> {
                AuthWebActivity.launch(hostActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.debug_toast_backup_started), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.account_added), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.debug_toast_restore_done), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.network_unavailable), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.debug_toast_done), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                ToastHelper.showToast(hostActivity, hostActivity.getString(R.string.picture_no_qr_found), StringDecoder.decode("", ""), true)
            }

            StringDecoder.decode("", "") -> {
                // This uses the fragment's own startActivity, which, unlike
                // hostActivity.startActivity, throws IllegalStateException when the fragment is
                // not attached to an activity.
                startActivity(Intent(hostActivity, BlueWhiteAddActivityNewUser::class.java))
            }

            StringDecoder.decode("", "") -> {
                // These three branches differ only in the integer passed to
                // DebugLoadingActivity.start.
                DebugLoadingActivity.start(hostActivity, 1)
            }

            StringDecoder.decode("", "") -> {
                DebugLoadingActivity.start(hostActivity, 2)
            }

            StringDecoder.decode("", "") -> {
                DebugLoadingActivity.start(hostActivity, 3)
            }

            StringDecoder.decode("", "") -> {
                // Like the other launches, this opens the activity on top of the host activity,
                // and this fragment stays in the back stack.
                hostActivity.startActivity(Intent(hostActivity, DebugLottieActivity::class.java))
            }
        }

        // Returning false tells AndroidX Preference that the click was not fully handled. It then
        // goes on to its default handling, such as a fragment or intent declared on the preference
        // in the XML.
        return false
    }

    /**
     * Each key is looked up in the current hierarchy, and the fragment itself becomes the
     * listener, so every wired tap arrives in onPreferenceClick. This must run after
     * setPreferencesFromResource; before that, findPreference returns null and no listener is set.
     */
    fun setClickListeners(vararg preferenceKeys: String) {
        for (preferenceKey in preferenceKeys) {
            // The safe call skips keys that findPreference cannot resolve. Wiring a key twice just
            // reassigns the same listener.
            findPreference<Preference>(preferenceKey)?.onPreferenceClickListener = this
        }
    }
}
