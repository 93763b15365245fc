package authenticator.two.factor.authentication.otp.view

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

/**
 * Keeps the main screen's app-lock guide only while that screen is in front: once any screen is
 * paused (the user leaves, or follows the guide to the lock settings), the guide is hidden and these
 * callbacks unregister themselves.
 */
class LockGuideLifecycle(
    private val lockView: View,
    private val application: Application
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        lockView.visibility = View.GONE
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
