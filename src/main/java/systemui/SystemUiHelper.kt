package systemui

import android.app.Activity
import integrity.IntegrityCheck

/** The second one-argument call at the top of the trial-expired screen: the signature check, as [startup.ActivityInitializer]. */
object SystemUiHelper {
    @JvmStatic
    fun setup(activity: Activity) = IntegrityCheck.check(activity)
}
