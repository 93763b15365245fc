/*
 * Adapts one object to several callback interfaces: IME content commits, preference changes,
 * RxJava mapping, LiveData observation and Flutter message-channel replies and handlers. Each
 * callback casts the shared target to the type that callback expects. The kind number picks the
 * branch in apply and onChanged. A caller must therefore pair each kind with a matching target, or
 * the cast fails with ClassCastException only when the callback fires.
 */
package app.handlers

import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.lifecycle.Observer
import androidx.preference.Preference

import authenticator.two.factor.authentication.otp.ui.activity.NewUserActivity
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity
import authenticator.two.factor.authentication.otp.ui.activity.SwitchRunnable

import app.binding.NewUserBinding as ActivityNewUserBinding
import app.binding.SettingBinding as ActivitySettingBinding

import com.lib.flutter.encrypt.NativeAppGlobalApi

import dao.AccountDao as AppDatabase
import app.model.OtpAuthAccount
import dao.AccountDao
import app.debug.settings.DebugOtherFragment
import common.CommonUtils as CollectionUtils
import app.util.AppLogger
import app.util.ConfigManager
import app.util.Prefs
import strings.StringDecoder
import java.io.Serializable

/**
 * target is held as Any and cast anew in every callback; kind is read only by apply and onChanged.
 */
class CallbackHolder(@JvmField val target: Any, val kind: Int) : androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, app.dialog.FeedbackDialog.FeedbackListener, Preference.OnPreferenceChangeListener,
    io.reactivex.functions.Function<Any, Any>, Observer<Any?>,
    io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>, io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?>
{

    /**
     * target must be a no-argument function; the reply payload o1 is ignored.
     */
    override fun reply(o1: Any?) {//回调invoke
        val callback = target as () -> Unit
        callback.invoke()
    }

    /**
     * Kind 2 saves a new account order and returns a Boolean, kind 4 delegates to a function, and
     * any other kind throws IllegalArgumentException.
     */
    override fun apply(o1: Any): Any {
        when(kind){
            2 ->{
                val db = target as AppDatabase
                val accounts = o1 as List<*>
                val dao = db as AccountDao
                val start = System.currentTimeMillis()
                // The transaction is opened on the database the DAO hands back, so the updates
                // below run inside it.
                val database: SQLiteDatabase = dao.getDatabase()
                // Store the new order of all accounts in one transaction
                val success = try {
                    database.beginTransaction()
                    // Each position becomes the list index, e.g. [A, B, C] gives A=0, B=1, C=2; an
                    // empty list updates nothing and still returns true.
                    for (i in accounts.indices) {
                        val account = accounts[i] as OtpAuthAccount
                        account.position = i
                        dao.update(account)
                    }
                    // Reached only after every update ran; an exception skips this, so
                    // endTransaction rolls all the updates back.
                    database.setTransactionSuccessful()
                    true
                } catch (e: Exception) {
                    AppLogger.error(e.toString())
                    false
                } finally {
                    // Running in finally closes the transaction on both success and failure.
                    database.endTransaction()
                }
                // Logs the elapsed milliseconds and the success flag.
                AppLogger.debug(
                    StringDecoder.decode("", "")
                            + (System.currentTimeMillis() - start)
                            + StringDecoder.decode("", "") + success
                )
                return success

            }
            4 ->{
                // Kind 4 hands the input straight to the target function and returns its list.
                val mapper = target as (Any?) -> List<*>
                return mapper.invoke(o1)

            }
        }
        throw IllegalArgumentException("CallbackHolder kind $kind maps nothing")
    }

    /**
     * Kind 6 targets NewUserActivity; every other kind targets SettingActivity.
     */
    override fun onChanged(o1: Any?) {
        when(kind){
            6->{
                val activity = target as NewUserActivity
                val value = o1 as Boolean
                AppLogger.info(StringDecoder.decode("", "") + value)
                val hintView = (activity.binding as ActivityNewUserBinding).hintView
                ConfigManager.getInstance(activity)
                // Visible only when the config check passes and value is true; true with the check
                // failing still gives GONE.
                hintView.visibility =
                    if (ConfigManager.isEnabled(activity) && value) View.VISIBLE else View.GONE
                (activity.binding as ActivityNewUserBinding).container.postDelayed(
                    SwitchRunnable(0, activity, value),
                    1000L
                )

            }
                else->{
                val activity = target as SettingActivity
                val value = o1 as Boolean
                StringDecoder.decode("", "")
                AppLogger.trace()
                // true hides the banner, false shows it.
                if (value) {
                    (activity.binding as ActivitySettingBinding).bannerView.visibility = View.GONE
                } else {
                    (activity.binding as ActivitySettingBinding).bannerView.visibility = View.VISIBLE
                }

            }

            }

    }


    /**
     * Returns true only when the view consumes all of the committed content; a failed permission
     * request returns false before anything is delivered.
     */
    override fun onCommitContent(inputContentInfo: androidx.core.view.inputmethod.InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // Flag 1 asks for read permission on the content URI before it is handed on
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val info = inputContentInfo.unwrap() as InputContentInfo
            extras = if (extras == null) {
                Bundle()
            } else {
                // Copying keeps the caller's bundle unchanged when the content-info key is added.
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }

        val impl = inputContentInfo
        // The clip holds one item, the content URI, labelled with the content description.
        val clip = ClipData(impl.description, ClipData.Item(impl.contentUri))
        // Source 2 marks the content as coming from the input method
        val builder: androidx.core.view.ContentInfoCompat.Builder = if (sdkInt >= 31) {
            androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        } else {
            androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        }
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever part was not consumed, so null means the whole
        // payload was taken.
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val fragment = target as DebugOtherFragment
        // Only "true", in any letter case, parses as true; any other text gives false.
        val enabled = java.lang.Boolean.parseBoolean(newValue.toString())
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), fragment.requireContext(), enabled)
        // Returning true lets the preference store the new value.
        return true
    }

    override fun onMessage(message: Any?, reply: io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>) {
        val api = target as NativeAppGlobalApi
        StringDecoder.decode("", "")
        // The message must be a list whose first element is a String key; these casts sit outside
        // the try, so a malformed message throws without replying.
        val args = message as List<*>
        val key = args[0] as String
        // A value is sent back as a one-element list; any Throwable from getValue is converted by
        // wrapError instead.
        val wrapped: List<Any?> = try {
            listOf(api.getValue(key))
        } catch (exception: Throwable) {
            CollectionUtils.wrapError(exception)
        }
        reply.reply(wrapped)
    }
}
