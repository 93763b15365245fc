package app.support

import android.app.Activity
import setup.ActivitySetup

/** A dialog's first set-up step on its screen: the same as [ActivitySetup.apply]. */
object ActivityInitHelper {
    @JvmStatic
    fun init(activity: Activity) = ActivitySetup.apply(activity)
}
