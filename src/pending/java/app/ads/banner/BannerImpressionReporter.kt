package app.ads.banner

import ads2.NativeAdController
import authenticator.two.factor.authentication.otp.ads.BannerAd
import authenticator.two.factor.authentication.otp.ui.activity.ActionDispatchHandler
import configstore.CachePutCallable
import configstore.CachePutContinuation
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.util.concurrent.Executor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation as a_2
import com.google.android.gms.tasks.Task as g_2
import com.google.android.gms.tasks.Tasks as j_2

// Shared by two callbacks: the banner paid-event listener and the config activation continuation.
// The meaning of the three held values depends on which callback is invoked.
class BannerImpressionReporter(
    @JvmField val controller: Any?,
    @JvmField val context: Any?,
    @JvmField val adView: Any?,
) : OnPaidEventListener, a_2<Any?, Any?> {

    /**
     * Paid-event path: controller must be both NativeAdController and BannerAd, context a Context,
     * adView an AdView, or a cast throws.
     */
    override fun onPaidEvent(value: AdValue) {
        (controller as NativeAdController).reportPaidEvent(
            context as android.content.Context,
            value,
            (controller as BannerAd).adUnitId,
            (adView as com.google.android.gms.ads.AdView).responseInfo?.mediationAdapterClassName,
            "BANNER",
        )
    }

    // Stores the fetched config as the active one, unless it matches the config already active.
    override fun then(task: g_2<Any?>): Any? {
        val manager = controller as ConfigManager
        val fetchedTask = context as g_2<*>
        val activatedTask = adView as g_2<*>
        val result: g_2<*>
        // A failed fetch or a null fetched config resolves to false without touching the cache.
        if (fetchedTask.isSuccessful && fetchedTask.result != null) {
            val fetched = fetchedTask.result as ConfigContainer
            // If the active-config task failed, the fetched config is stored with no version
            // check.
            if (activatedTask.isSuccessful) {
                val activated = activatedTask.result as ConfigContainer?
                if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                    // Equal versions resolve to false and nothing is written.
                    return j_2.forResult(false)
                }
            }
            val cache = manager.activatedCache
            val putCallable = CachePutCallable(cache, fetched)
            val executor: Executor = cache.executor
            // The put and its continuation both run on the cache's own executor.
            val putTask = j_2.call(executor, putCallable).onSuccessTask(executor, CachePutContinuation(cache, fetched))
            // The follow-up step runs on the manager's executor, not the cache's.
            result = putTask.continueWithTask(manager.executor, ActionDispatchHandler(manager, 7))
        } else {
            result = j_2.forResult(false)
        }
        return result
    }
}
