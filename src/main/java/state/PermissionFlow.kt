package state

import androidx.activity.result.ActivityResultLauncher

/** The runtime permission request of the main screen: the launcher it registers and the last answer. */
object PermissionFlow {

    class Requester {
        /** Asks for one permission; registered by the main screen when it starts. */
        var launcher: ActivityResultLauncher<String>? = null

        /** The last answer, null while nothing was asked. */
        var granted: Boolean? = null

        fun onResult(granted: Boolean) {
            this.granted = granted
        }
    }

    @JvmField
    val requester = Requester()
}
