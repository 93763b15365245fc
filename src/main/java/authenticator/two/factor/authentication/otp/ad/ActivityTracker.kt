package authenticator.two.factor.authentication.otp.ad

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the widget launch in progress: the bridge screen that started it ([bridgeRef]) and
 * the screen it opened ([currentWidgetLaunch]); the bridge clears both when it goes away.
 */
class ActivityTracker private constructor() {
    @JvmField
    var bridgeRef: WeakReference<Activity>? = null

    @JvmField
    var currentWidgetLaunch: Class<*>? = null

    /** [bridge] is about to open [target]. */
    fun track(bridge: Activity, target: Class<*>) {
        bridgeRef = WeakReference(bridge)
        currentWidgetLaunch = target
    }

    companion object {
        @JvmStatic
        val instance: ActivityTracker = ActivityTracker()
    }
}
