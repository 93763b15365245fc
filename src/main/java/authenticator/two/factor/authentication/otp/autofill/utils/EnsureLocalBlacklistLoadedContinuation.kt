@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package authenticator.two.factor.authentication.otp.autofill.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EnsureLocalBlacklistLoadedContinuation(private val owner: AutoFillBlackListUtils, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks this continuation as resumed so the suspend function continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the suspend function with this continuation
        val target: Any = owner::ensureLocalBlacklistLoaded
        return (target as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
