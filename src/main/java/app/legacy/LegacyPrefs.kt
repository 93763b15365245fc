package app.legacy

import android.content.Context
import app.util.Prefs

/** Boolean settings read from a named preference file (null: the app's own), as older versions kept them. */
object LegacyPrefs {
    @JvmStatic
    fun getBoolean(context: Context, name: String?, key: String?, defaultValue: Boolean): Boolean =
        if (name == null) Prefs.getBoolean(context, key, defaultValue)
        else context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
