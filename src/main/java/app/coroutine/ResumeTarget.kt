/*
 * Declares something resumable with a value that exposes an optional coroutine context.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface ResumeTarget<in R> {
    val context: CoroutineContext?
    fun tryResume(value: Any?, idempotent: Any?): Boolean
}
