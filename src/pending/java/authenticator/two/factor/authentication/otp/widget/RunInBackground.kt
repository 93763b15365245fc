package authenticator.two.factor.authentication.otp.widget

import android.content.BroadcastReceiver

import kotlinx.coroutines.M_2
import kotlinx.coroutines.withContext

// Runs the block off the main thread and always finishes the broadcast's pending result.
internal suspend fun runInBackground(pendingResult: BroadcastReceiver.PendingResult?, block: suspend () -> Unit) {
    try {
        withContext(M_2.b) { block() }
    } finally {
        pendingResult?.finish()
    }
}
