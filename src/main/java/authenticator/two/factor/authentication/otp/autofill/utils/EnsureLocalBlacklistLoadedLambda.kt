/*
 * Fills the shared AutoFillBlackListUtils.blacklistedPackages collection with the default list and
 * then the asset list, and sets isLocalBlacklistLoaded when done. It runs as a single-pass suspend
 * lambda. If either load throws, the collection is cleared and refilled from the default list
 * alone, and the flag is still set, so the loaded state is reached whether or not the asset list
 * was read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import app.util.LogText
import app.util.AppLogger
import strings.StringDecoder as m_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class EnsureLocalBlacklistLoadedLambda(private val appContext: Context?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Only 0 is valid; the body never suspends.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EnsureLocalBlacklistLoadedLambda(appContext, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as EnsureLocalBlacklistLoadedLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException(m_2.e("", ""))
        }
        result.throwOnFailure()
        try {
            val defaultList = AutoFillBlackListUtils.loadDefaultBlacklist()
            val blacklist = AutoFillBlackListUtils.blacklistedPackages
            // The default entries go in first; the fallback path below rebuilds the same default
            // content if a later step throws.
            blacklist.addAll(defaultList)
            AppLogger.debug(m_2.e("", "") + defaultList.size + m_2.e("", ""))
            val assetList = AutoFillBlackListUtils.loadAssetsBlacklist(appContext)
            blacklist.addAll(assetList)
            AppLogger.debug(m_2.e("", "") + assetList.size + m_2.e("", ""))
            // Set only after both lists are added, so on this path the flag does not mark a load
            // that stopped halfway.
            AutoFillBlackListUtils.isLocalBlacklistLoaded = true
            AppLogger.debug(m_2.e("", "") + blacklist.size + m_2.e("", ""))
        } catch (e: Exception) {
            LogText.r("", "", StringBuilder(), e)
            // Falls back to the default list only
            val blacklist = AutoFillBlackListUtils.blacklistedPackages
            // Clearing drops any default or partial asset entries already added above, so the
            // default list is not added twice.
            blacklist.clear()
            blacklist.addAll(AutoFillBlackListUtils.loadDefaultBlacklist())
            // Set here too, so the flag reads true after the fallback as well as after success.
            AutoFillBlackListUtils.isLocalBlacklistLoaded = true
            LogText.u(StringBuilder().append(m_2.e("", "")).append(blacklist.size), "", "")
        }
        return Unit
    }
}
