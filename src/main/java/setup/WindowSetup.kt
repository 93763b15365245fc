package setup

import android.app.Activity
import integrity.IntegrityCheck

/**
 * A screen's one-argument window set-up call next to its inline signature check: like the others of
 * its kind (setup.ActivitySetup, the dialogs' *Hook/*Init/*Window calls), the whole-certificate form of
 * that check, [IntegrityCheck.check] (it never passes and ends the app).
 */
object WindowSetup {

    @JvmStatic
    fun applyFlags(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun apply(activity: Activity) = applyFlags(activity)
}
