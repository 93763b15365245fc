package app.legacy

import android.content.Context
import app.util.Prefs

/** Boolean settings read from a named preference file (null: the app's own), as older versions kept them. */
object LegacyPrefs {
    @JvmStatic
    fun getBoolean(context: Context, name: String?, key: String?, defaultValue: Boolean): Boolean =
        Prefs.getBoolean(context, name, key, defaultValue)
}
