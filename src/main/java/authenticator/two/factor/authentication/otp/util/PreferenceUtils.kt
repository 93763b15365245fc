package authenticator.two.factor.authentication.otp.util

import android.content.Context
import app.util.Prefs

/** The app's settings file (app.util.Prefs) for Kotlin callers that reach it through getInstance(). */
object PreferenceUtils {
    @JvmStatic
    fun getInstance(): PreferenceUtils = this

    fun putBoolean(context: Context, key: String, value: Boolean) {
        Prefs.putBoolean(context, key, value)
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long =
        try { Prefs.getPrefs(context).getLong(key, defaultValue) } catch (e: ClassCastException) { defaultValue }

    fun getString(context: Context, key: String, defaultValue: String?): String? =
        Prefs.getString2(context, key, defaultValue)
}
