package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.content.SharedPreferences

/** What the unlock screens remember: how many times the app was unlocked, and the first unlock. */
object UnlockPreferences {
    private const val FILE = "unlock_prefs"
    private const val KEY_COUNT = "unlock_count"
    private const val KEY_FIRST_DONE = "first_unlock_done"
    private const val KEY_PENDING = "unlock_pending"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getUnlockCount(context: Context): Int = prefs(context).getInt(KEY_COUNT, 0)

    @JvmStatic
    fun setUnlockCount(context: Context, count: Int) {
        prefs(context).edit().putInt(KEY_COUNT, count).apply()
    }

    @JvmStatic
    fun isFirstUnlockDone(context: Context): Boolean = prefs(context).getBoolean(KEY_FIRST_DONE, false)

    @JvmStatic
    fun markFirstUnlockDone(context: Context) {
        prefs(context).edit().putBoolean(KEY_FIRST_DONE, true).apply()
    }

    /** A step left over from the last unlock (set by an earlier app generation). */
    @JvmStatic
    fun hasPendingFlag(context: Context): Boolean = prefs(context).getBoolean(KEY_PENDING, false)

    @JvmStatic
    fun clearPendingFlag(context: Context) {
        prefs(context).edit().remove(KEY_PENDING).apply()
    }
}
