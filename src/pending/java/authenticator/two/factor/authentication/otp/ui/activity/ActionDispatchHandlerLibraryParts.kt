/*
 * One object answers four kinds of callback, each casting target to a different type: reply for a
 * key-event answer or a plain action, handle for a crash-reporter provider, onChanged for the
 * banner flag and then for an activation task. kind matters only in reply, where 9 runs target as
 * a function and any other value treats it as the holder of the key-event callback. No step keeps
 * state of its own beyond target.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import banner.BannerHelper
import com.google.firebase.abt.AbtException
import crashreport.CrashReporter
import crashreport.CrashReporterProxy
import inject.Deferred
import io.flutter.embedding.android.KeyboardManager
import remoteconfig.RemoteConfig
import state.BannerState
import analytics.EventTracker
import android.util.Log
import app.binding.OldUserBinding as ActivityOldUserBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder as StringCodec
import util.LogUtils

/*
 * Cases that the shrinker merged into ActionDispatchHandler and that nothing here creates:
 * - library code: the Flutter key-event channel's reply (the engine's CompositeCallbackHandler),
 *   Crashlytics' deferred crash-reporter hand-over (crashreport.*, inject.Deferred) and Remote
 *   Config's activation step (its private activated-configs cache and A/B-testing manager);
 *   the libraries run their own copies, and these use members they keep private;
 * - the old account list's message banner observer (OldUserActivity), which needs the banner's
 *   state and helper (state.BannerState, banner.BannerHelper) and its three click listeners.
 * They stay out of the build.
 */
class ActionDispatchHandlerLibraryParts(@JvmField val target: Any?, @JvmField val kind: Int) {
    override fun reply(reply: Any?) {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            else -> {
                // A null reply, or one whose "handled" is missing or not a boolean, gives false
                // through the null branch or the JSONException path, and onKeyEventHandled is
                // still called exactly once.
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

    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashReporterProxy
        Log.isLoggable("FirebaseCrashlytics", 3)
        // The provider is resolved only when this runs, and the reporter it yields is stored with
        // delegate.set.
        val reporter = provider.get() as CrashReporter
        proxy.delegate.set(reporter)
    }

    override fun onChanged(value: Any?) {
        val activity = target as OldUserActivity
        val show = value as Boolean
        LogUtils.info(StringCodec.decode("", "") + show)
        // true shows the banner only when bannerInfo exists and BannerHelper reports it not
        // dismissed; only then are the root's click consumer, the action and close buttons and the
        // message text set up.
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
                // The event is tracked only on this shown path, so an absent or dismissed banner
                // logs nothing.
                EventTracker.track(activity, StringCodec.decode("", ""), null)
            }
        } else {
            (activity.binding as ActivityOldUserBinding).bannerLayout.root.setVisibility(8)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as RemoteConfig
        val activated: Boolean
        // A successful task resets the cache's cachedTask to a null result under the cache's lock,
        // then clears its storage client.
        if (task.isSuccessful()) {
            val cache = remoteConfig.activatedCache
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            cache.storageClient.clear()
            // A null result is only logged and still counts as activated; failures to parse or
            // update experiments are logged and leave the result true as well.
            if (task.getResult() != null) {
                val experiments = (task.getResult() as ConfigContainer).abtExperiments
                val experimentManager = remoteConfig.experimentManager
                // Without an experiment manager, the experiments are skipped with no log.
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
            // Only an unsuccessful task gives false.
            activated = false
        }
        return activated
    }
}
