package app.handlers

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Permission questions of [app.util.PermissionHelper]. */
object PermissionUtils {

    object Checker {
        /** True when the system would still show the request again (the user did not pick "don't ask again"). */
        @JvmStatic
        fun check(activity: Activity, permission: String): Boolean =
            permission.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
