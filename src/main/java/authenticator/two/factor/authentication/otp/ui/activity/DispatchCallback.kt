/*
 * Implements several callback interfaces in one object, and the id chosen at construction decides
 * which screen, DAO or task each callback acts on. apply reorders or loads account codes, run
 * opens or closes screens, preference changes store a boolean flag, and the LiveData and
 * activity-result callbacks react to purchase or image results. then passes a Play services task
 * outcome on to a completion source. Each method works only for the ids its branches cover, and
 * the target must be the type the matching branch casts to, or the cast throws.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.list.AccountAdapter
import ads.AdCallback
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.preference.Preference
import authenticator.two.factor.authentication.otp.MyApp
import io.reactivex.functions.Function as MapFunction
import channel.ErrorWrapper
import com.lib.flutter.encrypt.NativeAppGlobalApi
import dao.AccountDao as CodeDao
import dao.AccountDao as CodeDaoImpl
import app.debug.settings.DebugAdSettingsFragment
import app.debug.settings.DebugOtherFragment
import app.debug.settings.DebugUpdateFragment
import strings.StringDecoder
import model.ImageEntity
import app.model.OtpAuthAccount as CodeEntity
import database.DatabaseProvider as AccountRepository
import state.PurchaseState
import app.util.AppLogger
import app.util.Prefs
import app.util.ToastHelper
import java.io.Serializable
import java.util.concurrent.TimeUnit
import authenticator.two.factor.authentication.otp.R

/**
 * Callback shared by several screens and libraries; [id] selects the action run on [target].
 */
class DispatchCallback(
    val target: Any,
    val id: Int
) : AdCallback, Preference.OnPreferenceChangeListener, Observer<Any?>, ActivityResultCallback<Any?>,
    AccountAdapter.HostListener, MapFunction<Any, Any>, com.google.android.gms.tasks.Continuation<Any?, Any?> {

    /** The screen or object the callback acts on, as the account list reads it. */
    @JvmField
    val owner: Any = target

    /**
     * Used as an Rx mapping function: ids 0, 5 and 7 have their own branches, and every other id
     * loads codes through queryCodes(false) for a SettingActivity target.
     */
    override fun apply(input: Any): Any {
        when (id) {
            0 -> {
                val codeDao = target as CodeDao
                val list = input as List<*>
                val daoImpl = codeDao as CodeDaoImpl
                // Start time for the duration logged after the transaction.
                val currentTimeMillis = System.currentTimeMillis()
                val database: SQLiteDatabase = daoImpl.getDatabase()
                var success = false
                // Stores the new position of every code in a single transaction
                try {
                    // Every updateSort runs inside one transaction, so the new positions are
                    // committed together or not at all.
                    database.beginTransaction()
                    for (i in list.indices) {
                        val entity = list[i] as CodeEntity
                        // Position equals list index, so the first element gets 0 and the third
                        // gets 2.
                        entity.position = i
                        daoImpl.updateSort(entity, i)
                    }
                    database.setTransactionSuccessful()
                    // success is set only after setTransactionSuccessful, so any exception in the
                    // loop leaves it false and the writes roll back when endTransaction runs.
                    success = true
                } catch (e: Exception) {
                    AppLogger.logException(e)
                } finally {
                    // endTransaction sits in finally, so the transaction is closed even after an
                    // exception that the catch only logs.
                    database.endTransaction()
                }
                // Logs the elapsed milliseconds and the success flag.
                AppLogger.logInfo(
                    StringDecoder.decode("", "")
                            + (System.currentTimeMillis() - currentTimeMillis)
                            + StringDecoder.decode("", "") + success
                )
                // This branch returns the Boolean success, not the reordered list.
                return success
            }

            5 -> {
                // Delegates to the stored function and casts its result to a list, so a result
                // that is not a list throws.
                val mapper = target as (Any?) -> Any?
                return mapper(input) as List<*>
            }

            7 -> {
                val activity = target as ManageAccountActivity
                val query = input as String
                // Loads all codes from the shared database instance for the activity.
                return (AccountRepository.getInstance(activity).codeDao() as CodeDaoImpl).getAllCodes()
            }

            else -> {
                val activity = target as SettingActivity
                val query = input as String
                return (AccountRepository.getInstance(activity).codeDao() as CodeDaoImpl).queryCodes(false)
            }
        }
    }

    /**
     * Ids 0 to 3 each open or close one screen; every other id is for SubscriptionActivityToPhoto.
     */
    override fun run() {
        when (id) {
            0 -> {
                val activity = target as BlueWhiteAddActivityNewUser
                activity.startPhotoFlow()
            }

            1 -> {
                val activity = target as ColorfulAddActivity
                activity.finish()
            }

            2 -> {
                val directLoginAll = target as OldUserAdClickListener
                val address = StringDecoder.decode("", "")
                // startClearTop is given the listener's activity and a decoded value.
                FA2GuideActivity.startClearTop(directLoginAll.activity, address)
            }

            3 -> {
                val activity = target as ScanActivityOldUser
                ManuallyAddActivity.start(activity)
            }

            else -> {
                val activity = target as SubscriptionActivityToPhoto
                // The result is set before finish, because Android delivers only a result set
                // before the activity finishes.
                activity.setResult(1002)
                activity.finish()
            }
        }
    }

    /**
     * Each branch turns the new value into a boolean with toString().toBoolean(), so anything but
     * "true" in any letter case becomes false, then stores it through FlagPrefs with the
     * fragment's context.
     */
    override fun onPreferenceChange(preference: Preference, serializable: Any): Boolean {
        when (id) {
            1 -> {
                val fragment = target as DebugAdSettingsFragment
                val useCache = serializable.toString().toBoolean()
                app.util.FlagPrefs.put("", "", Prefs.getInstance(), fragment.requireContext(), useCache)
            }

            2 -> {
                val fragment = target as DebugOtherFragment
                val isDebug = serializable.toString().toBoolean()
                app.util.FlagPrefs.put("", "", Prefs.getInstance(), fragment.requireContext(), isDebug)
            }

            else -> {
                val fragment = target as DebugUpdateFragment
                val manualTestMode = serializable.toString().toBoolean()
                app.util.FlagPrefs.put(
                    "", "", Prefs.getInstance(), fragment.requireContext(), manualTestMode
                )
            }
        }

        // Always returns true, so the preference keeps the new value.
        return true
    }

    override fun onChanged(value: Any?) {
        when (id) {
            4 -> {
                val activity = target as SubscriptionReviewActivity2
                val isSelectPrimary = value as Boolean?
                StringDecoder.decode("", "")
                // initAds runs on every change, before the finish check.
                AppLogger.initAds()
                // Finishes only when the value is true and the activity is neither finishing nor
                // destroyed, so a repeated emission after finishing does nothing.
                if (isSelectPrimary!! && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }

            else -> {
                val activity = target as NewUserActivity
                val purchase = value as Boolean?
                AppLogger.logError(StringDecoder.decode("", "") + purchase + StringDecoder.decode("", "") + activity.resumed)
                // The toast shows only while the activity is resumed; posting false afterwards
                // resets the shared purchase flag, so later observers receive false and show no
                // toast.
                if (purchase!! && activity.resumed) {
                    val app: Context = MyApp.instance
                    ToastHelper.showToast(
                        app, app.getString(R.string.purchase_success), StringDecoder.decode("", ""), true
                    )
                    PurchaseState.purchaseSuccess.postValue(false)
                }
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        val activity = target as FeedBackActivity
        val isSelectPrimary = value as Boolean?
        AppLogger.logInfo(StringDecoder.decode("", "") + isSelectPrimary)
        // The pending image is added only when the result is true and a uri was prepared.
        if (isSelectPrimary!! && activity.imageUri != null) {
            val entity = ImageEntity()
            entity.uri = activity.imageUri
            activity.imgAdapter.addData(entity)
        }
        // Pending uri and path are cleared in every case, so the next pick starts empty.
        activity.imageUri = null
        activity.imagePath = null
    }

    /**
     * Copies a Play services task outcome into the TaskCompletionSource held as target: success
     * passes the result, failure passes its exception, and a task that is neither successful nor
     * has an exception, such as a cancelled one, leaves the source untouched.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val completionSource = target as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            val result = task.result
            completionSource.setResult(result)
        } else if (task.exception != null) {
            val error = task.exception
            completionSource.setException(error!!)
        }
        // The continuation itself always yields null; callers read the completion source's task
        // instead.
        return null
    }
}

/** The ad button's click on the account list (kind 2 of [DispatchCallback] reads its screen). */
typealias OldUserAdClickListener = OldUserAdClick
