package ltd.brilliantapp.core.service

import android.content.Context
import android.content.SharedPreferences
import app.util.Prefs

/**
 * The update service's stored state, as the launch screen reads and writes it (server address,
 * request version, last post time, update interval, the stored update information and how often
 * the user chose "later"); [DownloadService] is the service it belongs to.
 */
object UpdateStore {
    private const val NAME = "update_service"

    @JvmStatic
    fun getStoredSet(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Keeps how many times the update prompt was put off. */
    @JvmStatic
    fun setDimensions(context: Context, count: Int) = getStoredSet(context).edit().putInt("update_later_count", count).apply()

    /** An int setting from the preference file [name] (null: the app's own). */
    @JvmStatic
    fun getConfigInt(context: Context, name: String?, key: String?, defaultValue: Int): Int = Prefs.getInt(context, name, key, defaultValue)
}
