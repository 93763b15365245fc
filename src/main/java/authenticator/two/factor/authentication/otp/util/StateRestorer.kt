package authenticator.two.factor.authentication.otp.util

import android.app.Activity

/**
 * A screen recreated by the system (after its process ended) starts from its saved state only:
 * the in-memory flags of a running import or scan died with the old process, so they are cleared
 * before [onRestored] lets the screen finish its own restore.
 */
object StateRestorer {
    @JvmStatic
    fun restore(activity: Activity, onRestored: Runnable) {
        UiState.isImporting = false
        UiState.isScanning = false
        if (!activity.isFinishing) {
            onRestored.run()
        }
    }
}
