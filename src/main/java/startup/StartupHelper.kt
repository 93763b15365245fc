package startup

import android.app.Activity
import setup.ActivitySetup

/** The sort screen's first set-up step: the same as [ActivitySetup.apply]. */
object StartupHelper {

    @JvmStatic
    fun customInit(activity: Activity) = ActivitySetup.apply(activity)
}
