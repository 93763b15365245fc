package applock

import android.content.Context
import android.content.SharedPreferences
import authenticator.two.factor.authentication.otp.R

/**
 * The app lock's settings beside the PIN: how long the app may stay in the background before the
 * lock asks again ([getLockDelaySeconds], one of [DELAYS_SECONDS]) and the quick lock (lock at once
 * when the screen goes off). Kept in the app-lock preferences file.
 */
object LockHelper {
    /** The delays the settings screen offers, in seconds; their names are R.array.app_lock_delays. */
    @JvmField
    val DELAYS_SECONDS = intArrayOf(0, 30, 60, 300)

    private const val KEY_DELAY = "lock_delay_index"
    private const val KEY_QUICK = "quick_lock"

    internal fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)

    @JvmStatic
    fun getLockDelayIndex(context: Context): Int =
        prefs(context).getInt(KEY_DELAY, 0).coerceIn(0, DELAYS_SECONDS.size - 1)

    @JvmStatic
    fun setLockDelayIndex(context: Context, index: Int) {
        prefs(context).edit().putInt(KEY_DELAY, index.coerceIn(0, DELAYS_SECONDS.size - 1)).apply()
    }

    @JvmStatic
    fun getLockDelaySeconds(context: Context): Int = DELAYS_SECONDS[getLockDelayIndex(context)]

    /** The name of the chosen delay, as the settings row shows it. */
    @JvmStatic
    fun getLockTimeText(context: Context): String =
        context.resources.getStringArray(R.array.app_lock_delays)[getLockDelayIndex(context)]

    @JvmStatic
    fun isQuickLockEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_QUICK, false)

    @JvmStatic
    fun setQuickLockEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_QUICK, enabled).apply()
    }
}
