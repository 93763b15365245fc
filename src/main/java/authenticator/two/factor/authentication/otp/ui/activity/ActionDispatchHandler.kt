/*
 * Implements several callback interfaces on one object. `target` is cast to a different type in
 * each method, and for `apply` and `onAction` the value of `kind` also picks a branch. `apply`
 * either re-saves one account inside a database transaction (kind 0) or loads the account list.
 * `onAction` routes a click to one of four screens. The other callbacks toggle the guide list
 * against its empty view, store a debug flag, or answer a Flutter channel call. A target of the
 * wrong type makes that method's cast throw.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.util.Log
import app.util.FlagPrefs
import androidx.lifecycle.Observer
import androidx.preference.Preference
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.callback.ActionListener
import com.lib.flutter.encrypt.NativeAppGlobalApi
import common.CommonUtils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import dao.AccountDao
import app.binding.OldUserBinding as ActivityOldUserBinding
import database.DatabaseProvider
import io.reactivex.functions.Function as MapFunction
import javax.inject.Provider
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import io.flutter.plugin.common.BasicMessageChannel.Reply as ResultReply
import app.model.OtpAuthAccount as Account
import org.json.JSONException
import org.json.JSONObject
import app.debug.settings.DebugAdSettingsFragment
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import strings.StringDecoder as StringCodec
import app.util.Prefs
import util.LogUtils
import java.io.Serializable

// Shared callback object; `kind` selects the behaviour for interfaces that are served from several places.
class ActionDispatchHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    MapFunction<Any?, Any?>,
    ActionListener,
    Preference.OnPreferenceChangeListener,
    Fa2GuideAdapter.OnDataChangedListener,
    MessageChannel.MessageHandler<Any?> {

    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val accountDao = target as AccountDao
                val account = input as Account
                val startTime = System.currentTimeMillis()
                try {
                    // The position is the account count read before the delete, so with 3 stored
                    // accounts the account is given position 3. This read happens before the
                    // transaction starts.
                    account.position = accountDao.getAccounts(false).size
                    // The delete and the insert share one transaction, so an exception between
                    // them rolls back the delete instead of dropping the account.
                    accountDao.db.beginTransaction()
                    accountDao.delete(account)
                    val values = AccountDao.toContentValues(account)
                    // 4 = SQLiteDatabase.CONFLICT_IGNORE
                    val rowId = accountDao.getWritableDb()
                        .insertWithOnConflict(StringCodec.decode("", ""), null, values, 4)
                    // insertWithOnConflict returns -1 when no row was written, so in that case the
                    // account's id becomes -1.
                    account.id = rowId.toInt()
                    if (rowId == -1L) {
                        LogUtils.debug(StringCodec.decode("", "") + account.id)
                    } else {
                        LogUtils.debug(StringCodec.decode("", "") + account.id)
                    }
                    LogUtils.debug(
                        StringCodec.decode("", "") + (System.currentTimeMillis() - startTime) +
                            StringCodec.decode("", "")
                    )
                    // Only reaching this line makes endTransaction commit. Any exception skips it,
                    // so the delete and insert are rolled back.
                    accountDao.db.setTransactionSuccessful()
                } catch (e: Exception) {
                    LogUtils.error(e)
                    // The Boolean result is returned boxed as Any: true after a commit, false
                    // after any caught exception.
                    return false
                } finally {
                    accountDao.db.endTransaction()
                }
                return true
            }

            4 -> {
                val activity = target as SettingActivity
                // This branch differs from the default branch only in its target type and in
                // passing false instead of true to getAccounts.
                return (DatabaseProvider.getInstance(activity).getAccountDao() as AccountDao).getAccounts(false)
            }

            else -> {
                // Every kind other than 0 and 4 ends up here, so those handlers must be built with
                // a Context target.
                val context = target as Context
                return (DatabaseProvider.getInstance(context).getAccountDao() as AccountDao).getAccounts(true)
            }
        }
    }

    override fun onDataChanged(list: List<MultiItemEntity>) {
        val activity = target as FA2GuideActivity
        // 8 and 0 are View.GONE and View.VISIBLE. An empty list hides the list and shows the
        // no-result view, and a non-empty list does the reverse.
        if (CommonUtils.isEmpty(list)) {
            LogUtils.debug(StringCodec.decode("", ""))
            activity.setLayoutVisibility(8, 0)
        } else {
            LogUtils.debug(StringCodec.decode("", ""))
            activity.setLayoutVisibility(0, 8)
        }
    }

    override fun onAction() {
        when (kind) {
            0 -> (target as BlueWhiteAddActivityOldUser).startScanActivity()

            1 -> {
                // The add screen (ColorfulAddActivity) opens the picture picker
                val context: Context = target as Context
                context.startActivity(Intent(context, PictureSelectorActivity::class.java))
            }

            // Kind 2 only closes the scanner screen.
            2 -> (target as ScanActivityNewUser).finish()

            else -> {
                // Kind 3 and higher opens manual entry, then finishes this screen so Back does not
                // return to it.
                val activity = target as SubscriptionReviewActivityToEnter
                ManuallyAddActivity.start(activity)
                activity.finish()
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, serializable: Any): Boolean {
        val fragment = target as DebugAdSettingsFragment
        // toBoolean is true only for the text "true" in any letter case, so any other value stores
        // false.
        val enabled = serializable.toString().toBoolean()
        FlagPrefs.put("", "", Prefs.getInstance(), fragment.requireContext(), enabled)
        // Returning true lets the preference keep the new value.
        return true
    }

    override fun onMessage(message: Any?, reply: ResultReply<Any?>) {
        val api = target as NativeAppGlobalApi
        val args = message as List<*>
        // The message must be a list of at least two strings. A shorter list or a wrong type
        // throws here, outside the try, so no reply is sent.
        val first = args[0] as String
        val second = args[1] as String
        val wrapped: List<Any?> = try {
            api.setValue(first, second)
            // On success the reply is a one-element list holding null. A Throwable from setValue
            // is turned into CommonUtils.wrapError's list, so setValue failures are still
            // answered.
            listOf<Any?>(null)
        } catch (e: Throwable) {
            CommonUtils.wrapError(e)
        }
        reply.reply(wrapped)
    }

}

/** The guide list and its "no result" view, shown or hidden (View visibility values). */
private fun FA2GuideActivity.setLayoutVisibility(listVisibility: Int, emptyVisibility: Int) {
    binding.rvGuide.visibility = listVisibility
    // The empty view's visibility is set on its rootView, not on the layout object itself.
    binding.layoutRvNodata.rootView.visibility = emptyVisibility
}
