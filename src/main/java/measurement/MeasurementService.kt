/*
 * Defines suspend calls that read the Measurement API status and register attribution sources and
 * triggers. MeasurementManagerImpl backs them with the platform MeasurementManager. Each call
 * suspends in suspendCancellableCoroutine and resumes through the receiver built from the
 * continuation, so a platform error surfaces as an exception at the suspend point.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as DeletionParams
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceParams
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerParams
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementService {

    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(attributionSource: Uri?, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri?)

    /**
     * NewApi checks are suppressed, so callers must create this only on devices whose API level
     * provides MeasurementManager.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    internal class MeasurementManagerImpl(context: Context) : MeasurementService() {
        // The property is declared non-null, so construction throws if the context returns no
        // MeasurementManager.
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        suspend fun deleteRegistrations(request: DeletionParams) {
            suspendCancellableCoroutine<Unit> { continuation ->
                buildDeletionRequest()
            }
        }

        // Resumes with the integer status the manager reports.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine {
            continuation -> manager.getMeasurementApiStatus(MeasurementExecutor(0), continuation.asOutcomeReceiver())
        }

        override suspend fun registerSource(attributionSource: Uri?, inputEvent: InputEvent?) {
            // The result type is Any and the value is discarded, so the function only completes
            // normally or throws.
            suspendCancellableCoroutine<Any> {
                continuation -> manager.registerSource(attributionSource, inputEvent, MeasurementExecutor(0), continuation.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(trigger: Uri?) {
            suspendCancellableCoroutine<Any> {
                // This executor runs the callback directly on whichever thread the manager
                // delivers it on, unlike the MeasurementExecutor used by the other two calls.
                continuation -> manager.registerTrigger(trigger, Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun registerWebSource(request: WebSourceParams) {
            suspendCancellableCoroutine<Unit> { continuation ->
                buildWebSourceRequest()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerParams) {
            suspendCancellableCoroutine<Unit> { continuation ->
                buildWebTriggerRequest()
            }
        }

        // Always fails with a NullPointerException; no request is ever built.
        private fun buildDeletionRequest() {
            DeletionRequest.Builder()
            throw NullPointerException()
        }

        private fun buildWebSourceRequest() {
            throw NullPointerException()
        }

        private fun buildWebTriggerRequest() {
            throw NullPointerException()
        }
    }

}
