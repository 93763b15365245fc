/*
 * Gathers the callbacks of several screens and library hooks into one class. `target` is cast per
 * method, and `kind` picks a branch where one interface serves several callers. `apply` saves an
 * account (replacing stored entries that match it), loads accounts, or folds a metadata cursor
 * into a map. The observers either finish a screen or show a purchase toast. The task-style
 * methods each do one step: scheduling contexts, counting down a latch, returning a stored fetch
 * response, or running a stored lambda.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import authenticator.two.factor.authentication.otp.MyApp
import app.callback.ActionListener
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import dao.AccountDao
import app.binding.FragmentScrollBinding
import database.DatabaseProvider
import app.ui.dialog.DismissListener
import app.base.BaseViewBindingFragment as ScrollableFragment
import io.reactivex.functions.Function as MapFunction
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import app.model.OtpAuthAccount as Account
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import states.ImportState
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCanceledListener as CanceledListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import strings.StringDecoder as StringCodec
import util.LogUtils
import authenticator.two.factor.authentication.otp.util.DialogUtils as ToastUtils
import java.util.concurrent.CountDownLatch
import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity as AutoFinishActivity
import authenticator.two.factor.authentication.otp.R
import android.view.View

// Shared callback object; `kind` selects the behaviour for interfaces that are served from several places.
class SwitchableCallbackHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : MapFunction<Any?, Any?>,
    ActionListener,
    Observer<Any?>,
    authenticator.two.factor.authentication.otp.qrdecode.ImageDecodeTask.Host,
    DismissListener,
    NestedScrollView.OnScrollChangeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    MessageChannel.Reply<Any?> {

    override fun apply(input: Any): Any? {
        when (kind) {
            0 -> {
                val accountDao = target as AccountDao
                val account = input as Account
                val startTime = System.currentTimeMillis()
                try {
                    // Accounts that match the new one; a single match is replaced in place.
                    val matches = ArrayList<Account>()
                    // The account list is read once and used by both matching passes. If nothing
                    // matches, position stays -1 and the new row is inserted with position -1.
                    val accounts = accountDao.getAccounts(false)
                    var position = -1
                    for (existing in accounts) {
                        // When several stored accounts match, position ends up as that of the last
                        // match in list order.
                        if (existing.isSameAs(account, true)) {
                            matches.add(existing)
                            position = existing.position
                        }
                    }
                    if (matches.size == 1) {
                        accountDao.db.beginTransaction()
                        accountDao.delete(matches[0])
                        // For example, a single match at position 2 gives the new account position
                        // 2, so its place in the list does not change.
                        account.position = position
                        val values = AccountDao.toContentValues(account)
                        // 5 = SQLiteDatabase.CONFLICT_REPLACE
                        val rowId = accountDao.getWritableDb()
                            .insertWithOnConflict(StringCodec.decode("", ""), null, values, 5)
                        // A -1 row id means nothing was written, and the account's id is then -1.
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
                        accountDao.db.setTransactionSuccessful()
                    } else {
                        // Otherwise look for exact duplicates to replace.
                        val duplicates = ArrayList<Account>()
                        // This second pass uses equals rather than isSameAs. It runs when isSameAs
                        // found zero matches or two or more.
                        for (existing in accounts) {
                            if (existing == account) {
                                duplicates.add(existing)
                                position = existing.position
                            }
                        }
                        // Case with no equal duplicates. With several isSameAs matches, only the
                        // first one is deleted and the position comes from the last one. With no
                        // matches, the new account is simply inserted at position -1.
                        if (duplicates.size == 0) {
                            accountDao.db.beginTransaction()
                            matches.firstOrNull()?.let { accountDao.delete(it) }
                            account.position = position
                            val values = AccountDao.toContentValues(account)
                            val rowId = accountDao.getWritableDb()
                                .insertWithOnConflict(StringCodec.decode("", ""), null, values, 5)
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
                            accountDao.db.setTransactionSuccessful()
                        } else {
                            // Every equal duplicate is deleted and one row is inserted. For equal
                            // rows at positions 1 and 4, the new row gets position 4.
                            accountDao.db.beginTransaction()
                            for (duplicate in duplicates) {
                                accountDao.delete(duplicate)
                            }
                            account.position = position
                            val values = AccountDao.toContentValues(account)
                            val rowId = accountDao.getWritableDb()
                                .insertWithOnConflict(StringCodec.decode("", ""), null, values, 5)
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
                            accountDao.db.setTransactionSuccessful()
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.error(e)
                    // Any exception skips setTransactionSuccessful, so the whole delete-and-insert
                    // is rolled back and false is returned.
                    return false
                } finally {
                    accountDao.db.endTransaction()
                }
                return true
            }

            2 -> {
                val activity = target as ManageAccountActivity
                // Kind 2 loads the account list with the flag set to true.
                return (DatabaseProvider.getInstance(activity).getAccountDao() as AccountDao).getAccounts(true)
            }

            else -> {
                // Groups metadata rows (event id, key, value) by event id.
                @Suppress("UNCHECKED_CAST")
                val metadataByEvent = target as MutableMap<Long, MutableSet<Pair<String, String>>>
                // The loop reads columns 0, 1 and 2 as event id, key and value, from the cursor's
                // current position to the end. The cursor is not closed here.
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // The first row for an event creates its set. Because it is a HashSet, a
                    // repeated key/value pair for the same event is stored only once.
                    var metadata = metadataByEvent[eventId]
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataByEvent[eventId] = metadata
                    }
                    metadata.add(Pair(cursor.getString(1), cursor.getString(2)))
                }
                // The result is delivered by filling the target map, so apply itself returns null.
                return null
            }
        }
    }

    override fun execute(): Any? {
        (target as WorkInitializer).ensureContextsScheduled()
        return null
    }

    // Hides the scroll indicator once the content is scrolled to the bottom.
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as ScrollableFragment<*>
        if (view.getChildAt(0) != null) {
            // The check is exact equality. With a 2000 px child and an 800 px view, the indicator
            // is hidden at scrollY 1200 and shown at every other offset.
            if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight) {
                (fragment.binding as FragmentScrollBinding).scrollIndicator.setVisibility(View.GONE)
            } else {
                (fragment.binding as FragmentScrollBinding).scrollIndicator.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onAction() {
        when (kind) {
            0 -> {
                val context: Context = target as BlueWhiteAddActivityOldUser
                context.startActivity(Intent(context, PictureSelectorActivity::class.java))
            }

            // Kind 1 opens the scanner through the activity held by the click listener.
            1 -> (target as ColorfulAddClickListener3).activity.openScanner()

            2 -> (target as ScanActivityNewUser).startCameraFlow()

            else -> {
                val activity: Activity = target as SubscriptionReviewActivityToPhoto
                // Kind 3 and higher returns result code 1002 to the calling screen, then finishes.
                activity.setResult(1002)
                activity.finish()
            }
        }
    }

    override fun reply(reply: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
    }

    override fun then(result: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        // The previous result is ignored, and the stored fetch response is returned as an
        // already-completed task.
        return Tasks.forResult<Any?>(response)
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val activity: Activity = target as AutoFinishActivity
                val shouldFinish = value as Boolean
                StringCodec.decode("", "")
                LogUtils.trace()
                // The screen finishes only when the value is true and the activity is not already
                // finishing or destroyed, so finish is not called on a dead screen.
                if (shouldFinish && !activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }

            else -> {
                val activity = target as OldUserActivity
                val show = value as Boolean
                LogUtils.info(
                    StringCodec.decode("", "") + show + StringCodec.decode("", "") + activity.isActive
                )
                // The toast is shown only while the activity is active. The shared ImportState
                // flag is then set back to false.
                if (show && activity.isActive) {
                    val context = MyApp.instance
                    ToastUtils.show(context, context.getString(R.string.purchase_success), StringCodec.decode("", ""), true)
                    ImportState.event.value = false
                }
            }
        }
    }

    override fun onDismiss() {
        // A null target makes dismiss do nothing. Otherwise the call is forwarded unchanged.
        val listener = target as DismissListener?
        if (listener != null) {
            listener.onDismiss()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        // The latch counts down whenever the task completes, whatever its outcome, so a waiting
        // thread is released even after a failure.
        latch.countDown()
        return null
    }
}
