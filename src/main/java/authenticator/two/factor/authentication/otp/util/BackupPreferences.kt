package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.content.SharedPreferences
import app.util.Prefs

/**
 * The app's key-value settings (backup state, widget state, tab, counters and flags), kept in the
 * app's shared preferences file. Callers reach it through [getInstance]; the widget code uses the
 * static [setValue] / [getValue] / [remove].
 */
class BackupPreferences private constructor() {

    private fun prefs(context: Context): SharedPreferences = Prefs.getPrefs(context.applicationContext ?: context)

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** A boolean flag; same store as [getBoolean]. */
    fun getFlag(context: Context, key: String, defaultValue: Boolean): Boolean = getBoolean(context, key, defaultValue)

    fun hasFlag(context: Context, key: String, defaultValue: Boolean): Boolean = getBoolean(context, key, defaultValue)

    fun getInt(context: Context, defaultValue: Int, key: String): Int = prefs(context).getInt(key, defaultValue)

    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /** An int state flag; same store as [getInt]. */
    fun readFlag(context: Context, defaultValue: Int, key: String): Int = getInt(context, defaultValue, key)

    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getString(context: Context, key: String, defaultValue: String): String =
        prefs(context).getString(key, defaultValue) ?: defaultValue

    fun readString(context: Context, key: String, defaultValue: String?): String? = prefs(context).getString(key, defaultValue)

    fun saveValue(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getStringSet(context: Context, key: String): Set<String>? = prefs(context).getStringSet(key, null)

    fun readStringSet(context: Context, key: String): Set<String>? = getStringSet(context, key)

    fun putStringSet(context: Context, key: String, values: Set<String>) {
        prefs(context).edit().putStringSet(key, HashSet(values)).apply()
    }

    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    /** Whether automatic cloud backup is switched on. */
    fun isEnabled(context: Context): Boolean = getBoolean(context, AUTO_BACKUP_KEY, false)

    companion object {
        private const val AUTO_BACKUP_KEY = "auto_backup_enabled"

        @JvmField
        val instance = BackupPreferences()

        @JvmStatic
        fun getInstance(): BackupPreferences = instance

        @JvmStatic
        fun getInstance(context: Context): BackupPreferences = instance

        @JvmStatic
        fun get(): BackupPreferences = instance

        fun setValue(context: Context, key: String, value: String?) = instance.saveValue(context, key, value)

        fun setValue(context: Context, key: String, value: Boolean) = instance.putBoolean(context, key, value)

        fun getValue(context: Context, key: String, defaultValue: String?): String? = instance.readString(context, key, defaultValue)

        fun remove(context: Context, key: String) = instance.remove(context, key)
    }
}
