package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * LifecycleCoroutineScope's `launchWhenResumed` under the shrinker's name `a`, as the unlock
 * screens call it (the start screen's `e` got the same mapping at its call site).
 */
@Suppress("DEPRECATION")
fun LifecycleCoroutineScope.a(block: suspend CoroutineScope.() -> Unit): Job = launchWhenResumed(block)
