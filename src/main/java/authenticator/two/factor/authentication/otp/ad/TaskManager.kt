package authenticator.two.factor.authentication.otp.ad

import android.os.Handler
import android.os.Looper

/**
 * The ad flow's delayed steps (shows and follow-ups posted to the main thread). A widget launch
 * that closes the open ad screens drops them all ([clearAll]) so none runs over the new screen.
 */
class TaskManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs [task] after [delayMs] unless the tasks are cleared first. */
    fun post(task: Runnable, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }

    fun clearAll() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private val current = TaskManager()

        @JvmStatic
        fun current(): TaskManager = current
    }
}
