/*
 * Lock-free waiter whose volatile state changes only through compare-and-set loops on
 * STATE_UPDATER. tryAdd appends a value. From the registering state it builds a one-element list,
 * and from a list it builds a copy with the value added; it returns 1 when stored, 2 when
 * cancelled, and 3 when done or holding a Marker. c moves any state except done to cancelled, and
 * invoke passes its cause to c.
 */
package app.coroutine

import i8.ObjectFormatter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.e
import kotlinx.coroutines.g_2
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.y1_2
import xh.InvokeResult

class SelectWaiter<R> : e(), ResumeTarget<R>, y1_2 {

    companion object {
        /**
         * Bound to the private field by the name state, so renaming that field breaks the updater
         * when the class initialises.
         */
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<SelectWaiter<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(
            SelectWaiter::class.java,
            Any::class.java,
            "state"
        )
    }

    @Volatile
    private var state: Any? = null

    override val context: CoroutineContext?
        get() = null

    override fun a(segment: q_2<*>, index: Int) {
    }

    override fun invoke(cause: Any?): Any {
        c(cause as Throwable?)
        // The cause is cast to Throwable or null, and the result is always InvokeResult.VALUE.
        return InvokeResult.VALUE
    }

    override fun tryResume(value: Any?, idempotent: Any?): Boolean =
        tryAdd(value) == 0

    override fun c(cause: Throwable?) {
        loop@ while (true) {
            val currentState = STATE_UPDATER.get(this)
            // Done is left untouched, so a completed waiter is never marked cancelled; a lost
            // compare-and-set rereads the state and retries.
            if (currentState === ObjectFormatter.STATE_DONE) return
            if (STATE_UPDATER.compareAndSet(this, currentState, ObjectFormatter.STATE_CANCELLED)) return
            if (STATE_UPDATER.get(this) !== currentState) continue@loop
        }
    }

    fun tryAdd(value: Any?): Int {
        loop@ while (true) {
            val currentState = STATE_UPDATER.get(this)
            when {
                // A g_2 state is spun on until another thread replaces it.
                currentState is g_2 -> continue@loop
                currentState == ObjectFormatter.STATE_DONE -> return 3
                currentState is Marker -> return 3
                currentState == ObjectFormatter.STATE_CANCELLED -> return 2
                currentState == ObjectFormatter.STATE_REGISTERING -> {
                    val newState = ObjectFormatter.singletonList(value)
                    if (STATE_UPDATER.compareAndSet(this, currentState, newState)) return 1
                    if (STATE_UPDATER.get(this) !== currentState) continue@loop
                }
                currentState is List<*> -> {
                    // Copies instead of mutating, so a list already published in state never
                    // changes; if the compare-and-set loses, the loop retries with the new state.
                    val list = ArrayList<Any?>(currentState.size + 1)
                    list.addAll(currentState)
                    list.add(value)
                    if (STATE_UPDATER.compareAndSet(this, currentState, list)) return 1
                    if (STATE_UPDATER.get(this) !== currentState) continue@loop
                }
                else -> throw IllegalStateException("Unexpected state: $currentState")
            }
        }
    }

    inner class Marker
}
