package app.util

import android.content.Context
import android.content.SharedPreferences

import strings.StringDecoder

object Prefs {

    @JvmField
    val PREFS_NAME: String = StringDecoder.decode("", "")

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun getInstance(): Prefs = this

    /**
     * A stored value of another type than asked for reads as the default. (All the settings' keys
     * are hidden strings, so at run time they share one key and its value changes type.)
     */
    private inline fun <T> read(defaultValue: T, block: () -> T): T =
        try { block() } catch (e: ClassCastException) { defaultValue }

    @JvmStatic
    fun getPrefs(context: Context?): SharedPreferences {
        return prefs ?: requireNotNull(context) { "No context to read the settings from" }.getSharedPreferences(PREFS_NAME, 0).also { prefs = it }
    }

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun putInt2(context: Context?, str: String?, value: Int) {
        getPrefs(context).edit().putInt(str, value).apply()
    }

    @JvmStatic
    fun getInt2(context: Context?, str: String?, defaultValue: Int): Int = read(defaultValue) { getPrefs(context).getInt(str, defaultValue) }

    @JvmStatic
    fun putString2(context: Context?, str: String?, value: String?) {
        getPrefs(context).edit().putString(str, value).apply()
    }

    @JvmStatic
    fun getString2(context: Context?, str: String?, defaultValue: String?): String? =
        read(defaultValue) { getPrefs(context).getString(str, defaultValue) }

    @JvmStatic
    fun putBoolean2(context: Context?, str: String?, value: Boolean) {
        getPrefs(context).edit().putBoolean(str, value).apply()
    }

    @JvmStatic
    fun getBoolean2(context: Context?, str: String?, defaultValue: Boolean): Boolean =
        read(defaultValue) { getPrefs(context).getBoolean(str, defaultValue) }

    @JvmStatic
    fun getStringSet2(context: Context?, str: String?): MutableSet<String> = HashSet(read(null) { getPrefs(context).getStringSet(str, null) } ?: emptySet())

    @JvmStatic
    fun putLong2(value: Long, context: Context?, str: String?) {
        getPrefs(context).edit().putLong(str, value).apply()
    }

    @JvmStatic
    fun putInt(context: Context?, str: String?, value: Int) = putInt2(context, str, value)

    @JvmStatic
    fun getInt(context: Context?, str: String?, defaultValue: Int): Int = getInt2(context, str, defaultValue)

    /** [name] is the preference file; null is the app's own. */
    @JvmStatic
    fun getInt(context: Context, name: String?, str: String?, defaultValue: Int): Int =
        read(defaultValue) { (if (name == null) getPrefs(context) else context.getSharedPreferences(name, 0)).getInt(str, defaultValue) }

    @JvmStatic
    fun putString(context: Context?, str: String?, value: String?) = putString2(context, str, value)

    @JvmStatic
    fun getString(context: Context?, str: String?, defaultValue: String?): String? = getString2(context, str, defaultValue)

    /** Reads the store once it has been opened; before that, [defaultValue]. */
    @JvmStatic
    fun getString(str: String?, defaultValue: String?): String? = read(defaultValue) { prefs?.getString(str, defaultValue) } ?: defaultValue

    @JvmStatic
    fun putBoolean(context: Context?, str: String?, value: Boolean) = putBoolean2(context, str, value)

    @JvmStatic
    fun getBoolean(context: Context?, str: String?, defaultValue: Boolean): Boolean = getBoolean2(context, str, defaultValue)

    /** [name] is the preference file; null or empty is the app's own. */
    @JvmStatic
    fun getBoolean(context: Context, name: String?, str: String?, defaultValue: Boolean): Boolean =
        read(defaultValue) { (if (name.isNullOrEmpty()) getPrefs(context) else context.getSharedPreferences(name, 0)).getBoolean(str, defaultValue) }

    @JvmStatic
    fun putLong(value: Long, context: Context?, str: String?) = putLong2(value, context, str)

    @JvmStatic
    fun getStringSet(context: Context?, str: String?): MutableSet<String> = getStringSet2(context, str)

    // The stored state that the debug screen's state dump reads (DebugPreferenceFragment); the
    // keys are hidden. The getters without a context read the store once it has been opened.

    @JvmStatic
    fun getInstance(context: Context?): Prefs = this.also { getPrefs(context) }

    @JvmStatic
    fun getAdFlag(context: Context?): Boolean = getBoolean2(context, StringDecoder.decode("", ""), false)

    @JvmStatic
    fun getUserState(): Int = prefs?.getInt(StringDecoder.decode("", ""), 0) ?: 0

    /** Old user (true) or new user (false), as the start flow marked it. */
    @JvmStatic
    fun getUserType(context: Context?): Boolean = authenticator.two.factor.authentication.otp.util.ActivityUtils.isOldUser(context)

    @JvmStatic
    fun getUserLevel(): Int = prefs?.getInt(StringDecoder.decode("", ""), 0) ?: 0

    @JvmStatic
    fun getUserFlags(context: Context?): Int = getInt2(context, StringDecoder.decode("", ""), 0)

    @JvmStatic
    fun getUserTag(context: Context?): String? = getString2(context, StringDecoder.decode("", ""), "")

    @JvmStatic
    fun getRateState(context: Context?): Boolean = getBoolean2(context, StringDecoder.decode("", ""), false)

    @JvmStatic
    fun getRateCount(): Int = prefs?.getInt(StringDecoder.decode("", ""), 0) ?: 0

    @JvmStatic
    fun getPayState(): Int = prefs?.getInt(StringDecoder.decode("", ""), 0) ?: 0

    @JvmStatic
    fun getPaySku(context: Context?): String? = getString2(context, StringDecoder.decode("", ""), "")

    @JvmStatic
    fun getPayTime(context: Context?): Long = read(0L) { getPrefs(context).getLong(StringDecoder.decode("", ""), 0L) }

    @JvmStatic
    fun getPayToken(context: Context?): String? = getString2(context, StringDecoder.decode("", ""), "")

    /** Whether a purchase is recorded (see ThemeUtils.isPaid). */
    @JvmStatic
    fun isPaid(context: Context?): Boolean = authenticator.two.factor.authentication.otp.util.ThemeUtils.isPaid(context)

    @JvmStatic
    fun getGuideStep(): Int = prefs?.getInt(StringDecoder.decode("", ""), 0) ?: 0

    /** The device: maker, model and Android version. */
    @JvmStatic
    fun getDeviceInfo(@Suppress("UNUSED_PARAMETER") context: Context?): String =
        android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " (Android " + android.os.Build.VERSION.RELEASE +
            ", API " + android.os.Build.VERSION.SDK_INT + ")"
}
