/*
 * Holds the package ids of a set of browsers and, separately, a whitelist of browser activity
 * class names read from the app's assets. The whitelist is loaded on the first call to
 * isKnownActivity, which blocks until readWhitelist returns, and is then kept in memory so later
 * calls only test membership.
 */
package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Package ids of the browsers whose pages the autofill service answers as native apps, and the
 * browser activities it trusts (the whitelist kept in the app's assets).
 */
object BrowserPackages {
    /**
     * Beta, dev and alpha channels ship under their own package ids, so each has a separate
     * constant.
     */
    const val PACKAGE_CHROME = "com.android.chrome"
    const val PACKAGE_CHROME_BETA = "com.chrome.beta"
    const val PACKAGE_CHROME_DEV = "com.chrome.dev"
    const val PACKAGE_ADBLOCK = "org.adblockplus.browser"
    const val PACKAGE_EDGE = "com.microsoft.emmx"
    const val PACKAGE_EDGE_GAPP = "com.microsoft.emmx.beta"
    const val PACKAGE_MI = "com.mi.globalbrowser"
    const val PACKAGE_COCCOC = "com.coccoc.trinhduyet"
    const val PACKAGE_OPERA = "com.opera.browser"
    const val PACKAGE_SAMSUNG = "com.sec.android.app.sbrowser"
    const val PACKAGE_QQ = "com.tencent.mtt"
    const val PACKAGE_DOLPHIN = "mobi.mgeek.TunnyBrowser"
    const val PACKAGE_USC = "com.UCMobile.intl"
    const val PACKAGE_OPPO = "com.heytap.browser"
    const val PACKAGE_VIVO = "com.vivo.browser"
    const val PACKAGE_KIWI = "com.kiwibrowser.browser"
    const val PACKAGE_HONOR = "com.hihonor.baidu.browser"
    const val PACKAGE_HUAWEI = "com.huawei.browser"
    const val PACKAGE_YANDEX = "com.yandex.browser"
    const val PACKAGE_YANDEX_ALPHA = "com.yandex.browser.alpha"

    /**
     * Null until the first lookup; volatile so a set stored by one thread is seen by others.
     */
    @Volatile
    private var knownActivities: Set<String>? = null

    /** Whether [className] is a browser activity on the assets' whitelist (read once, off the main thread). */
    fun isKnownActivity(context: Context, className: String): Boolean {
        // Whatever readWhitelist returns is cached, including an empty set, so a failed read is
        // not retried.
        val set = knownActivities ?: runBlocking { readWhitelist(context) }.also { knownActivities = it }
        return className in set
    }

    /**
     * The block returns either the set or a suspension marker, and a suspended read resumes
     * through cont; any result that is not a Set becomes an empty set.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun readWhitelist(context: Context): Set<String> =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            AssetsActivityWhitelistCoroutine(context.applicationContext, null)
                .invoke(CoroutineScope(EmptyCoroutineContext), cont as Continuation<Any?>)
        } as? Set<String> ?: emptySet()
}
