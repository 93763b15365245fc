package authenticator.two.factor.authentication.otp.widget

import android.content.BroadcastReceiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block off the main thread and always finishes the broadcast's pending result.
internal suspend fun runInBackground(pendingResult: BroadcastReceiver.PendingResult?, block: suspend () -> Unit) {
    try {
        withContext(Dispatchers.IO) { block() }
    } finally {
        pendingResult?.finish()
    }
}
