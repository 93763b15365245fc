package startup

import android.app.Activity
import setup.ActivitySetup

/** A screen's first set-up step: the same as [ActivitySetup.apply]. */
object AppInitializer {
    @JvmStatic
    fun init(activity: Activity) = ActivitySetup.apply(activity)
}
