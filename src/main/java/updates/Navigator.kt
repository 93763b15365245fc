package updates

import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Questions about the update that Play reports. */
object Navigator {
    /** The update may only be taken as an immediate (blocking) one. */
    @JvmStatic
    fun isMandatory(info: AppUpdateInfo): Boolean =
        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
            !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

    /** An update the app started earlier was left before it finished. */
    @JvmStatic
    fun isDismissed(info: AppUpdateInfo): Boolean =
        info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}
