/*
 * Bundles five callback interfaces in one class so that a single constructor shape, a target plus
 * a kind, can serve debug preference changes, a LiveData observer, an activity-result callback and
 * a Task continuation. Only onPreferenceChange reads kind. The other callbacks cast target to one
 * fixed type each, so an instance must be registered only for the interface that matches its
 * target. Every handler works by updating state on its target or on shared singletons, and returns
 * no data other than the preference boolean and a null continuation result.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.ContentValues
import android.content.Context
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference

import authenticator.two.factor.authentication.otp.MyApp

import com.zaldadex.upgradelib.UpgradeResolver as UpgradeLauncher
import com.zaldadex.upgradelib.UpgradeManager as UpgradeLog
import com.google.firebase.encoders.EncodingException

import database.AppDatabase
import app.debug.settings.DebugAdSettingsFragment
import app.debug.settings.DebugAddPrefsFragment
import strings.StringDecoder
import app.model.OtpAuthAccount
import database.DatabaseProvider
import dao.AccountDao as SqliteAppDatabase
import state.PurchaseState
import subscription.BaseSubscriptionFragment
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import app.util.ToastHelper

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONException
import org.json.JSONObject
import authenticator.two.factor.authentication.otp.R

// kind selects which of the callbacks below this instance serves
class NewUserCameraAdCallback : Preference.OnPreferenceChangeListener,
    BaseSubscriptionFragment.Callback, androidx.lifecycle.Observer<Any?>, ActivityResultCallback<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {

    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always returns true, so the preference framework stores the new value after this runs. The
     * value is read through toString().toBoolean(), so only a case-insensitive "true" counts as
     * true; anything else is false.
     */
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        when (kind) {
            1 -> {
                val fragment = target as DebugAdSettingsFragment;
                // The stored flag defaults to false. It is written only when the new value
                // differs, so choosing the current value again skips both writes. Example: stored
                // false, new "true": the comparison is false != true, so both writes run.
                if (PreferenceStore.getInstance().getBoolean(
                        fragment.hostActivity,
                        StringDecoder.decode("", ""),
                        false
                    ) != value.toString().toBoolean()) {
                    PreferenceStore.getInstance().putBoolean(
                        fragment.hostActivity,
                        StringDecoder.decode("", ""),
                        value.toString().toBoolean()
                    );
                    app.util.FlagPrefs.put(
                        "",
                        "",
                        PreferenceStore.getInstance(),
                        fragment.hostActivity,
                        false
                    );
                }
            }
            else -> {
                // Every kind other than 1 lands here and casts target to DebugAddPrefsFragment;
                // unlike kind 1, it writes unconditionally.
                val fragment = target as DebugAddPrefsFragment;
                val booleanValue = value.toString().toBoolean();
                app.util.FlagPrefs.put(
                    "",
                    "",
                    PreferenceStore.getInstance(),
                    fragment.hostActivity,
                    booleanValue
                );
            }
        }
        return true
    }
    /**
     * Expects a non-null Boolean; a null or non-Boolean value throws on the cast.
     */
    override fun onChanged(value: Any?) {
        val activity = target as SettingActivity;
        val enabled = value as Boolean;
        val str = StringDecoder.decode("", "") + enabled + StringDecoder.decode("", "") + activity.resumed;

        AppLogger.info(str);
        // A false value only logs. For true, pendingFlag is cleared even when the activity is not
        // resumed, but the toast appears only while it is resumed.
        if (enabled) {
            if (activity.resumed) {
                val context: Context = MyApp.instance;
                ToastHelper.show(
                    context,
                    context.getString(R.string.purchase_success),
                    StringDecoder.decode("", ""),
                    true
                );
                // Writing false triggers observers again with false, which only logs, so one
                // purchase yields at most one toast from this branch.
                PurchaseState.purchaseSuccess.value = false;
            }
            activity.pendingFlag = false;
        }
    }
    /**
     * The result code is compared with -1 (Activity.RESULT_OK), 0 (RESULT_CANCELED) and 1; every
     * other code is only logged.
     */
    override fun onActivityResult(result: Any?) {
        val launcher = target as UpgradeLauncher
        val activityResult = result as ActivityResult
        val message = StringDecoder.decode("", "") + activityResult
        UpgradeLog.log(message)
        val resultCode = activityResult.resultCode
        if (resultCode != -1) {
            if (resultCode != 0) {
                // Unlike the OK and cancelled paths, code 1 notifies the listener even when no
                // result was awaited, and regardless of updateType.
                if (resultCode == 1) {
                    if (launcher.awaitingResult) {
                        launcher.awaitingResult = false
                    }
                    val listener = launcher.listener
                    if (listener != null) {
                        listener.onUpdateFailed();
                    }
                }
            } else if (launcher.awaitingResult) {
                launcher.awaitingResult = false
                if (launcher.updateType != 0) {
                    val listener = launcher.listener
                    if (listener != null) {
                        listener.onUpdateCancelled()
                    }
                }
            }
        } else if (launcher.awaitingResult) {
            launcher.awaitingResult = false
            if (launcher.updateType != 0) {
                val listener = launcher.listener
                if (listener != null) {
                    listener.onUpdateAvailable()
                }
            }
        }
    }

    /**
     * Copies the finished task's outcome into the completion source. A failed task with a null
     * exception, such as a cancelled one, leaves the source unset. The return value is always
     * null, so a task chained through this continuation resolves to null.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val completionSource = target as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
        } else if (task.exception != null) {
            completionSource.setException(task.exception!!)
        }
        return null
    }
}
