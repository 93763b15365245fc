package app.ads.banner

import authenticator.two.factor.authentication.otp.ui.activity.ActionDispatchHandler
import configstore.CachePutCallable
import configstore.CachePutContinuation
import configstore.ConfigContainer
import java.util.concurrent.Executor
import y8.a_2
import y8.g_2
import y8.j_2

/*
 * Remote Config's activation step that the shrinker merged into BannerImpressionReporter (which the
 * build keeps for its banner paid-event listener): it stores the fetched config as the active one
 * through Remote Config's private activated-configs cache and manager (shrunk y8 task types,
 * configstore.*). The library runs its own copy of it, so this stays out of the build.
 */
class BannerImpressionReporterLibraryParts(
    @JvmField val controller: Any?,
    @JvmField val context: Any?,
    @JvmField val adView: Any?,
) : a_2<Any?, Any?> {

    // Stores the fetched config as the active one, unless it matches the config already active.
    override fun then(task: g_2<Any?>): Any? {
        val manager = controller as ConfigManager
        val fetchedTask = context as g_2<*>
        val activatedTask = adView as g_2<*>
        val result: g_2<*>
        // A failed fetch or a null fetched config resolves to false without touching the cache.
        if (fetchedTask.r() && fetchedTask.o() != null) {
            val fetched = fetchedTask.o() as ConfigContainer
            // If the active-config task failed, the fetched config is stored with no version
            // check.
            if (activatedTask.r()) {
                val activated = activatedTask.o() as ConfigContainer?
                if (activated != null && fetched.version.equals(activated.version)) {
                    // Equal versions resolve to false and nothing is written.
                    return j_2.e(false)
                }
            }
            val cache = manager.activatedCache
            val putCallable = CachePutCallable(cache, fetched)
            val executor: Executor = cache.executor
            // The put and its continuation both run on the cache's own executor.
            val putTask = j_2.c(putCallable, executor).s(executor, CachePutContinuation(cache, fetched))
            // The follow-up step runs on the manager's executor, not the cache's.
            result = putTask.j(manager.executor, ActionDispatchHandler(manager, 7))
        } else {
            result = j_2.e(false)
        }
        return result
    }
}
