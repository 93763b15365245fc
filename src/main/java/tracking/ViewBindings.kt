package tracking

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object ViewBindings {
    /** Where the ad before the next screen was placed (an analytics label the screens set). */
    @JvmField
    var adPlacement: String = ""

    /** Where the subscription page was opened from (an analytics label). */
    @JvmField
    var source: String = ""

    /** Which entrance of a screen was used (an analytics label). */
    @JvmField
    var entrance: String = ""

    /** Where the subscription page was entered from, and at which place (analytics labels). */
    @JvmField
    var entrySource: String = ""

    @JvmField
    var entryPosition: String = ""

    /** The title the next screen shows after the scan ad (a label the scanner's ad listener sets). */
    @JvmField
    var pendingTitle: String = ""

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, name: String?, value: Any? = null) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logAction(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun logSubscriptionEntry(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logClick(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logNewUserCamera(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logCamera(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logNewUserPermission(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logPermission(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logPurchaseError(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logPurchase(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logCopy(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logPermissionEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logNewUserGuide(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logGuide(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEventWithExtras(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logScreen(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEventWithParams(context: Context?, name: String?, value: Any?) =
        if (value is android.os.Bundle) ActivityNavigator.logEventWithParams(context, name, value)
        else ActivityNavigator.logEventValue(context, name, value)
}
