package screen

import android.app.Activity
import setup.ActivitySetup

/** A screen's first set-up step: the same as [ActivitySetup.apply]. */
object ScreenSetup {
    @JvmStatic
    fun apply(activity: Activity) = ActivitySetup.apply(activity)
}
