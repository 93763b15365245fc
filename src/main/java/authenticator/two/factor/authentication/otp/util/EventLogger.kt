package authenticator.two.factor.authentication.otp.util

import android.content.Context

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object EventLogger {
    /** Which add flow the user took (an analytics label the add screen sets). */
    @JvmField
    var addSource: String = ""

    /** Where the next interstitial is shown (an analytics label). */
    @JvmField
    var adScene: String = ""

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun setUnlockCount(context: Context?, count: Int) = ActivityNavigator.setUserProperty(context, "unlock_count", count.toString())

    @JvmStatic
    fun logTestEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun log(context: Context?, name: String?, value: Any?, extra: Any?) =
        ActivityNavigator.navigate(context, name, value?.toString(), extra?.toString())

    @JvmStatic
    fun logNewUserEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)
}
