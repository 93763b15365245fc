package authenticator.two.factor.authentication.otp.util

import android.content.Context
import app.util.Prefs

/** String settings in the app's preferences (the local backup records its state there). */
object PrefUtil {
    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        Prefs.getPrefs(context.applicationContext ?: context).edit().putString(key, value).apply()
    }
}
