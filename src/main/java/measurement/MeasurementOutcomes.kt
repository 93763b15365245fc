package measurement

import android.annotation.SuppressLint
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The executor the measurement calls hand to the platform: it runs the platform's callback on the
 * thread that delivers it ([kind] is the call site's number; all run the same way).
 */
class MeasurementExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

/** A platform outcome receiver that resumes this continuation with the result or the error. */
@SuppressLint("NewApi")
fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) = resume(result)
        override fun onError(error: E) = resumeWithException(error)
    }
