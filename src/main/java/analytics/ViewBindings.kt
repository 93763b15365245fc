package analytics

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object ViewBindings {
    /** The splash ad's placement name, set when the splash ad is shown. */
    @JvmField
    var splashAdTag: String? = null

    /** Which add flow the user took (an analytics label the home sets). */
    @JvmField
    var addSource: String = ""

    @JvmStatic
    fun trackClick(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackShow(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun logClick(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackOpen(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logView(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackResult(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackDenied(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackNavigation(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackRetry(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackSelection(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackCamera(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackDialog(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackSetting(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun trackSplashEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun trackAppOpenEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    /** Where the user came from and what they were after, recorded before a paywall or sign-in step. */
    @JvmField
    var lastSource: String? = ""

    @JvmField
    var lastTarget: String? = ""
}
