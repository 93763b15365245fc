/*
 * Sends the app's analytics through Firebase Analytics. Every public method ends in send, which
 * logs one event, or in setProperty, which sets one user property. Most methods are aliases that
 * pass a name and an optional value to logEvent, which wraps the value under "value"; the import
 * methods build their event names themselves from a success flag. The source fields are
 * process-wide state: ActivityUtils writes lastSource when a paywall opens, and
 * switchToSubscriptionActivity and getEventLabel read it back later.
 */
package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * The screens' event log: each call sends one analytics event (a name and one value) or one user
 * property through Firebase Analytics. Blank names are not sent (Firebase refuses them). The
 * fields keep where the last action came from, for the events that follow it.
 */
object ActivityNavigator {

    /**
     * Set to the opening activity's simple class name by ActivityUtils.startPurchase and
     * setupContent; it stays empty until one of them runs.
     */
    @JvmField
    var lastSource: String = ""

    @JvmField
    var clickSource: String = ""

    @JvmField
    var actionSource: String = ""

    @JvmField
    var adPlacement: String = ""

    /** The page an event was logged from (the add-method chooser keeps it). */
    @JvmField
    var pageTag: String = ""

    @JvmField
    var route: String = ""

    @JvmField
    var subscriptionSource: String = ""

    @JvmField
    var entrySource: String = ""

    @JvmField
    var source: String = ""

    @JvmField
    var detail: String = ""

    /**
     * A null context also drops the event. The application context is used when there is one, with
     * the given context as fallback. Any Throwable from Firebase is caught, so logging never
     * throws into the calling screen.
     */
    private fun send(context: Context?, name: String?, params: Bundle?) {
        if (context == null || name.isNullOrBlank()) return
        try {
            FirebaseAnalytics.getInstance(context.applicationContext ?: context).logEvent(name, params)
        } catch (t: Throwable) {
            // analytics unavailable: the event is dropped
        }
    }

    /**
     * Has the same guards as send. A null value is passed on to Firebase, which clears the
     * property.
     */
    private fun setProperty(context: Context?, name: String?, value: String?) {
        if (context == null || name.isNullOrBlank()) return
        try {
            FirebaseAnalytics.getInstance(context.applicationContext ?: context).setUserProperty(name, value)
        } catch (t: Throwable) {
            // analytics unavailable
        }
    }

    /**
     * Null means no parameters at all. Anything else becomes one string parameter "value" through
     * toString, so logEventValue(ctx, "x", 3) sends x with value "3".
     */
    private fun valueBundle(value: Any?): Bundle? {
        if (value == null) return null
        val bundle = Bundle()
        bundle.putString("value", value.toString())
        return bundle
    }

    @JvmStatic
    fun setUserProperty(context: Context?, name: String?, value: String?) = setProperty(context, name, value)

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: String?) = send(context, name, valueBundle(value))

    @JvmStatic
    fun logEventValue(context: Context?, name: String?, value: Any?) = send(context, name, valueBundle(value))

    @JvmStatic
    fun logEventWithParams(context: Context?, name: String?, params: Bundle?) = send(context, name, params)

    /** Keeps how many items the user has restored from the recycle bin as a user property. */
    @JvmStatic
    fun reportRestoreCount(context: Context?, count: Int) = setProperty(context, "restore_count", count.toString())

    @JvmStatic
    fun record(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun navigate(activity: Context?, intentAction: String?, targetActivityClassName: String?) =
        logEvent(activity, intentAction, targetActivityClassName)

    /**
     * Unlike logEvent, this always sends a bundle: with a null value it holds only "extra", and a
     * null extra is stored as a null string.
     */
    @JvmStatic
    fun navigate(context: Context?, name: String?, value: String?, extra: String?) {
        val params = valueBundle(value) ?: Bundle()
        params.putString("extra", extra)
        send(context, name, params)
    }

    /**
     * This and the other three-argument wrappers down to trackAction forward unchanged to
     * logEvent; only the name the calling screen uses differs.
     */
    @JvmStatic
    fun navigateToActivity(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun openScreen(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun trackScreen(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logScreen(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logPageEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logNewUserEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logUserEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logPermissionEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun openHelpPage(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    /** A screen was opened for [value] (the import guide for a named app). */
    @JvmStatic
    fun openWithTitle(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun showHelp(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun showFeedback(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun applyTransition(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    /**
     * These two-argument wrappers log the name with no parameters, because logEvent gets a null
     * value.
     */
    @JvmStatic
    fun track(context: Context?, name: String?) = logEvent(context, name, null)

    @JvmStatic
    fun report(context: Context?, name: String?) = logEvent(context, name, null)

    @JvmStatic
    fun record(context: Context?, name: String?) = logEvent(context, name, null)

    @JvmStatic
    fun format(context: Context?, name: String?) = logEvent(context, name, null)

    @JvmStatic
    fun applyName(context: Context?, name: String?) = logEvent(context, name, null)

    @JvmStatic
    fun trackEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun trackAction(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    /**
     * Sends whatever lastSource holds when it is called, so the paywall opener must have set it
     * first or an empty value goes out.
     */
    @JvmStatic
    fun switchToSubscriptionActivity(context: Context?, name: String?) = logEvent(context, name, lastSource)

    /** The label sent with subscription events: where the user came from. */
    @JvmStatic
    fun getEventLabel(context: Context?): String = lastSource

    /**
     * User properties keep only their latest value, so each call overwrites language, user_state
     * or launch_count.
     */
    @JvmStatic
    fun applyLanguage(context: Context?, languageCode: String?) = setProperty(context, "language", languageCode)

    /**
     * state is sent as its toString, and null clears the property.
     */
    @JvmStatic
    fun syncState(context: Context?, state: Any?) = setProperty(context, "user_state", state?.toString())

    @JvmStatic
    fun saveLaunchCount(context: Context?, count: Int) = setProperty(context, "launch_count", count.toString())

    // Import from another authenticator: one event when it starts, one with the outcome.

    @JvmStatic
    fun getPlatformName(context: Context?, platform: Enum<*>?): String =
        platform?.name?.lowercase(Locale.ROOT) ?: ""

    /**
     * The value is the constant's name lowercased with Locale.ROOT, so MY_APP becomes "my_app" in
     * every device language. A null platform still logs import_start, with an empty value.
     */
    @JvmStatic
    fun startImport(context: Context?, platform: Enum<*>?) =
        send(context, "import_start", valueBundle(getPlatformName(context, platform)))

    /**
     * setImportStarted, setImportPlatform and logImportStart all forward to startImport.
     */
    @JvmStatic
    fun setImportStarted(context: Context?, platform: Enum<*>?) = startImport(context, platform)

    @JvmStatic
    fun setImportPlatform(context: Context?, platform: Enum<*>?) = startImport(context, platform)

    @JvmStatic
    fun logImportStart(context: Context?, platform: Enum<*>?) = startImport(context, platform)

    /**
     * success only picks the event name, import_success or import_fail. The value is the same
     * lowercased platform name sent at the start, so the two events can be paired.
     */
    @JvmStatic
    fun endImport(context: Context?, platform: Enum<*>?, success: Boolean) =
        send(context, if (success) "import_success" else "import_fail", valueBundle(getPlatformName(context, platform)))

    /**
     * The three names below all forward to endImport.
     */
    @JvmStatic
    fun setImportResult(context: Context?, platform: Enum<*>?, success: Boolean) = endImport(context, platform, success)

    @JvmStatic
    fun setImportFinished(context: Context?, platform: Enum<*>?, success: Boolean) = endImport(context, platform, success)

    @JvmStatic
    fun logImportResult(context: Context?, platform: Enum<*>?, success: Boolean) = endImport(context, platform, success)
}
