package quitwindow

import android.app.Activity
import setup.ActivitySetup

/** The feedback quit dialog's set-up step on its screen: the same as [ActivitySetup.apply]. */
object QuitWindow {
    @JvmStatic
    fun configure(activity: Activity) = ActivitySetup.apply(activity)
}
