package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import app.util.Prefs
import authenticator.two.factor.authentication.otp.util.ThemeUtils

/** The main screen's own settings: the paid state, the last seen cloud-sync switch and the Discover tab's "new" mark. */
object AppSettings {
    private const val KEY_CACHED_SYNC = "main_cached_sync_flag"
    private const val KEY_DISCOVER_SEEN = "main_discover_seen"

    @JvmStatic
    fun isPremiumUser(context: Context): Boolean = ThemeUtils.isSubscribed(context)

    /** The cloud-sync switch as the main screen last saw it, to notice when it was turned off elsewhere. */
    @JvmStatic
    fun getCachedFlag(context: Context): Boolean = Prefs.getBoolean(context, KEY_CACHED_SYNC, false)

    @JvmStatic
    fun setCachedFlag(context: Context, value: Boolean) = Prefs.putBoolean(context, KEY_CACHED_SYNC, value)

    /** The Discover tab has features the user has not opened yet. */
    @JvmStatic
    fun hasNewFeature(context: Context): Boolean = !Prefs.getBoolean(context, KEY_DISCOVER_SEEN, false)

    @JvmStatic
    fun setFeaturesSeen(context: Context) = Prefs.putBoolean(context, KEY_DISCOVER_SEEN, true)
}
