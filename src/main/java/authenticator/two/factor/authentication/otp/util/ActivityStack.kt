package authenticator.two.factor.authentication.otp.util

import android.app.Activity

/**
 * The app's open screens as the newer screens ask for them: the one stack is
 * [app.util.ActivityStack]; this gives its instance, its top screen and a copy of the list.
 */
object ActivityStack {

    @JvmStatic
    val instance: app.util.ActivityStack
        get() = app.util.ActivityStack.SingletonHolder.instance

    @JvmStatic
    fun currentActivity(): Activity? = instance.topActivity

    @JvmStatic
    val registry: Registry
        get() = Registry

    object Registry {
        /** The open screens, bottom first. */
        val activityStack: List<Activity>
            get() = ArrayList(instance.activities)

        /** Whether a screen of class [cls] is open. */
        fun containsActivity(cls: Class<*>): Boolean = instance.activities.any { cls.isInstance(it) }
    }
}
