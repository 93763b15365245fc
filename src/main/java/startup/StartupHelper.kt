package startup

import android.app.Activity
import integrity.IntegrityCheck

/**
 * The one-argument set-up call at the top of the sort and account-detail screens: like the others of
 * its kind (setup.ActivitySetup), the whole-certificate form of the inline signature check,
 * [IntegrityCheck.check] (it never passes and ends the app).
 */
object StartupHelper {

    @JvmStatic
    fun customInit(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun init(activity: Activity) = customInit(activity)
}
