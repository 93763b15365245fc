package prefs

import android.content.Context
import android.os.Bundle

/**
 * Counts the paid ad impressions of the current clock hour, per ad format, in the app's
 * preferences; a new hour starts the counts again.
 */
object InHourAdCounts {
    private const val FILE = "in_hour_ad_counts"
    private const val KEY_HOUR = "hour"
    private const val HOUR_MS = 60 * 60 * 1000L

    @JvmStatic
    fun record(context: Context, impression: Bundle) {
        val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        val hour = System.currentTimeMillis() / HOUR_MS
        val editor = prefs.edit()
        if (prefs.getLong(KEY_HOUR, -1L) != hour) {
            editor.clear().putLong(KEY_HOUR, hour)
        }
        val key = "count_" + (impression.getString("format") ?: "")
        val counted = if (prefs.getLong(KEY_HOUR, -1L) == hour) prefs.getInt(key, 0) else 0
        editor.putInt(key, counted + 1).apply()
    }
}
