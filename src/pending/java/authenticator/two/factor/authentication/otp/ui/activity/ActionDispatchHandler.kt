package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.util.Log
import app.util.FlagPrefs
import androidx.lifecycle.Observer
import androidx.preference.Preference
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import banner.BannerHelper
import app.callback.ActionListener
import com.google.firebase.abt.AbtException
import com.lib.flutter.encrypt.NativeAppGlobalApi
import common.CommonUtils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import crashreport.CrashReporter
import crashreport.CrashReporterProxy
import dao.AccountDao
import app.binding.OldUserBinding as ActivityOldUserBinding
import database.DatabaseProvider
import io.reactivex.functions.Function as MapFunction
import inject.Deferred
import javax.inject.Provider
import io.flutter.embedding.android.KeyboardManager
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import io.flutter.plugin.common.BasicMessageChannel.Reply as ResultReply
import app.model.OtpAuthAccount as Account
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfig
import settings.SettingsSwitchHandler
import state.BannerState
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import strings.StringDecoder as StringCodec
import util.AppEnvironment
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
    Fa2GuideAdapter.ListListener,
    Observer<Any?>,
    Deferred.Handler<Any?>,
    Continuation<Any?, Any?>,
    MessageChannel.Reply<Any?>,
    MessageChannel.MessageHandler<Any?> {

    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val accountDao = target as AccountDao
                val account = input as Account
                val startTime = System.currentTimeMillis()
                try {
                    account.position = accountDao.getAccounts(false).size
                    accountDao.db.beginTransaction()
                    accountDao.delete(account)
                    val values = AccountDao.toContentValues(account)
                    // 4 = SQLiteDatabase.CONFLICT_IGNORE
                    val rowId = accountDao.getWritableDb()
                        .insertWithOnConflict(StringCodec.decode("", ""), null, values, 4)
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
                } catch (e: Exception) {
                    LogUtils.error(e)
                    return false
                } finally {
                    accountDao.db.endTransaction()
                }
                return true
            }

            4 -> {
                val activity = target as SettingActivity
                return (DatabaseProvider.getInstance(activity).getAccountDao() as AccountDao).getAccounts(false)
            }

            else -> {
                val context = target as Context
                return (DatabaseProvider.getInstance(context).getAccountDao() as AccountDao).getAccounts(true)
            }
        }
    }

    override fun onListChanged(list: List<*>?) {
        val activity = target as FA2GuideActivity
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
            0 -> (target as BlueWhiteAddActivityOldUser).openScanner()

            1 -> {
                val callback = target as ColorfulAddActivity.PermissionCallback
                val context: Context = callback.activity
                context.startActivity(Intent(context, PictureSelectorActivity::class.java))
            }

            2 -> (target as ScanActivityNewUser).finish()

            else -> {
                val activity = target as SubscriptionReviewActivityToEnter
                ManuallyAddActivity.start(activity)
                activity.finish()
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, serializable: Any): Boolean {
        val handler = target as SettingsSwitchHandler
        val enabled = serializable.toString().toBoolean()
        FlagPrefs.put("", "", AppEnvironment.current(), handler.preferenceKey, enabled)
        return true
    }

    override fun reply(reply: Any?) {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            else -> {
                val handled: Boolean = if (reply != null) {
                    try {
                        (reply as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                        false
                    }
                } else {
                    false
                }
                ((target as CompositeCallbackHandler).target as KeyboardManager.Responder.OnKeyEventHandledCallback).onKeyEventHandled(handled)
            }
        }
    }

    override fun onMessage(message: Any?, reply: ResultReply<Any?>) {
        val api = target as NativeAppGlobalApi
        val args = message as List<*>
        val first = args[0] as String
        val second = args[1] as String
        val wrapped: List<Any?> = try {
            api.setValue(first, second)
            listOf<Any?>(null)
        } catch (e: Throwable) {
            CommonUtils.wrapError(e)
        }
        reply.reply(wrapped)
    }

    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashReporterProxy
        Log.isLoggable("FirebaseCrashlytics", 3)
        val reporter = provider.get() as CrashReporter
        proxy.delegate.set(reporter)
    }

    override fun onChanged(value: Any?) {
        val activity = target as OldUserActivity
        val show = value as Boolean
        LogUtils.info(StringCodec.decode("", "") + show)
        if (show) {
            val bannerInfo = BannerState.bannerInfo
            if (bannerInfo != null && !BannerHelper.isDismissed(activity, bannerInfo)) {
                (activity.binding as ActivityOldUserBinding).bannerLayout.root.setVisibility(0)
                (activity.binding as ActivityOldUserBinding).bannerLayout.root.setOnClickListener(ConsumeClickListener())
                (activity.binding as ActivityOldUserBinding).bannerLayout.messageText
                    .setText(String.format(activity.getString(2131820921), ""))
                (activity.binding as ActivityOldUserBinding).bannerLayout.actionButton
                    .setOnClickListener(BannerActionClickListener(activity, bannerInfo))
                (activity.binding as ActivityOldUserBinding).bannerLayout.closeButton
                    .setOnClickListener(BannerCloseClickListener(activity, bannerInfo))
                EventTracker.track(activity, StringCodec.decode("", ""), null)
            }
        } else {
            (activity.binding as ActivityOldUserBinding).bannerLayout.root.setVisibility(8)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as RemoteConfig
        val activated: Boolean
        if (task.isSuccessful()) {
            val cache = remoteConfig.activatedCache
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            cache.storageClient.clear()
            if (task.getResult() != null) {
                val experiments = (task.getResult() as ConfigContainer).abtExperiments
                val experimentManager = remoteConfig.experimentManager
                if (experimentManager != null) {
                    try {
                        experimentManager.replaceAllExperiments(RemoteConfig.toExperimentList(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }
}
