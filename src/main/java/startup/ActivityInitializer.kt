package startup

import android.app.Activity
import integrity.IntegrityCheck

/**
 * The one-argument call at the top of the trial-expired screen: taken, as other helpers did for its
 * siblings, as the whole-certificate signature check, which never passes (the app ends).
 */
object ActivityInitializer {
    @JvmStatic
    fun initialize(activity: Activity) = IntegrityCheck.check(activity)
}
