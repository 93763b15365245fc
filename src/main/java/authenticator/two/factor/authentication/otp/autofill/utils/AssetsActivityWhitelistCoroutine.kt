/*
 * Runs the asset whitelist read on the IO dispatcher as a resumable suspend lambda. The first pass
 * hands an AssetsActivityWhitelistReader to withContext, and if that suspends, the later resume
 * returns the value the reader produced. The label field records which of the two passes comes
 * next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import strings.StringDecoder as m_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AssetsActivityWhitelistCoroutine(private val appContext: Context?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * 0 means the read has not started; 1 means withContext was called and the next resume only
     * has to unwrap its result.
     */
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets a fresh instance carrying the same context, so label begins at 0.
        return AssetsActivityWhitelistCoroutine(appContext, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as AssetsActivityWhitelistCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // A resume after suspension lands here with label 1 and passes the withContext result
        // through; any other nonzero label is an invalid state.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException(m_2.e("", ""))
            }
            result.throwOnFailure()
            return result.value
        }
        result.throwOnFailure()
        val reader = AssetsActivityWhitelistReader(appContext, null)
        // Set before the call so that a resume through this continuation takes the label 1 branch
        // instead of starting a second read.
        label = 1
        // Calls withContext directly with this continuation
        val withContextFunction: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
        val outcome = (withContextFunction as (CoroutineContext, Any?, Continuation<Any?>) -> Any?)(Dispatchers.IO, reader, this)
        // When withContext cannot finish at once, the suspended marker is passed up the chain, and
        // the result arrives later through invokeSuspend.
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
