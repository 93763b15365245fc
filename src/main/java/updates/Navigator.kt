package updates

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

/** What an available in-app update allows: the immediate (blocking) flow, the flexible (background) one. */
object Navigator {
    @JvmStatic
    fun isMandatory(info: AppUpdateInfo): Boolean = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    @JvmStatic
    fun isDismissed(info: AppUpdateInfo): Boolean = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
}
