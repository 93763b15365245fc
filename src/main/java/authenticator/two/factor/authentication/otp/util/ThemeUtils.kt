package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import app.util.Prefs
import com.gyf.immersionbar.ImmersionBar
import strings.StringDecoder
import database.SchemaConstants
import entity.AuthEntry
import model.ParsedEntry2

/**
 * Theme and window questions the screens ask before they set up their bars: night mode, whether
 * the device shows a navigation bar (then the screen hides it and draws edge to edge), and the
 * stored flags (subscription state, feature flag) some screens branch on.
 */
object ThemeUtils {

    /**
     * Accounts read from another authenticator's export QR code, waiting for the import guide,
     * which takes them (and clears this) when it comes back to the front.
     */
    @JvmField
    var parsedList: MutableList<ParsedEntry2>? = null

    /** Marks [entry] as deleted or as a normal entry. */
    @JvmStatic
    fun setFlag(entry: AuthEntry, deleted: Boolean) {
        entry.state = if (deleted) SchemaConstants.STATE_DELETED else SchemaConstants.STATE_NORMAL
    }

    @JvmStatic
    fun setOrder(entry: AuthEntry, order: Int) {
        entry.sortOrder = order
    }

    @JvmStatic
    fun setNote(entry: AuthEntry, note: String?) {
        entry.note = note
    }


    private fun readFlag(context: Context?): Boolean {
        if (context == null) return false
        return Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)
    }

    /** The stored subscription state, as the subscription screens store it; unpaid by default. */
    @JvmStatic
    fun isSubscribed(context: Context?): Boolean = readFlag(context)

    @JvmStatic
    fun isPaid(context: Context?): Boolean = isSubscribed(context)

    @JvmStatic
    fun isFlagSet(context: Context?): Boolean = readFlag(context)

    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isNightMode(context)

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = isNightMode(context)

    /** True when the device shows a navigation bar. */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean = ImmersionBar.hasNavigationBar(activity)

    @JvmStatic
    fun shouldHideNavigationBar(activity: Activity): Boolean = hasNavigationBar(activity)

    @JvmStatic
    fun isNavigationBarHidden(activity: Activity): Boolean = hasNavigationBar(activity)

    @JvmStatic
    fun isImmersiveMode(activity: Activity): Boolean = hasNavigationBar(activity)

    @JvmStatic
    fun isImmersiveEnabled(activity: Activity): Boolean = hasNavigationBar(activity)

    @JvmStatic
    fun useImmersiveBar(activity: Activity): Boolean = hasNavigationBar(activity)
}
