package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import app.util.Prefs
import remote.RemoteConfigValues
import strings.StringDecoder

/**
 * The app's key-value settings (backup state, widget state, tab, counters and flags), kept in the
 * app's shared preferences file. Callers reach it through [getInstance]; the widget code uses the
 * static [setValue] / [getValue] / [remove].
 */
class BackupPreferences private constructor() {

    private fun prefs(context: Context): SharedPreferences = Prefs.getPrefs(context.applicationContext ?: context)

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        Prefs.getBoolean2(context, key, defaultValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        Prefs.putBoolean2(context, key, value)
    }

    /** A boolean flag; same store as [getBoolean]. */
    fun getFlag(context: Context, key: String, defaultValue: Boolean): Boolean = getBoolean(context, key, defaultValue)

    fun hasFlag(context: Context, key: String, defaultValue: Boolean): Boolean = getBoolean(context, key, defaultValue)

    fun getInt(context: Context, defaultValue: Int, key: String): Int = Prefs.getInt2(context, key, defaultValue)

    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /** An int state flag; same store as [getInt]. */
    fun readFlag(context: Context, defaultValue: Int, key: String): Int = getInt(context, defaultValue, key)

    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getString(context: Context, key: String, defaultValue: String): String =
        Prefs.getString2(context, key, defaultValue) ?: defaultValue

    fun readString(context: Context, key: String, defaultValue: String?): String? = Prefs.getString2(context, key, defaultValue)

    fun saveValue(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getStringSet(context: Context, key: String): Set<String>? = try { prefs(context).getStringSet(key, null) } catch (e: ClassCastException) { null }

    fun readStringSet(context: Context, key: String): Set<String>? = getStringSet(context, key)

    fun putStringSet(context: Context, key: String, values: Set<String>) {
        prefs(context).edit().putStringSet(key, HashSet(values)).apply()
    }

    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    /** Whether automatic cloud backup is switched on. */
    fun isEnabled(context: Context): Boolean = getBoolean(context, AUTO_BACKUP_KEY, false)

    // ---- remote settings of the newer screens: a value set on the debug screens wins, then the
    // fetched remote config, then the built-in default ----

    private fun remote(context: Context?, key: String, defaultValue: String): String {
        if (context != null) {
            val stored = Prefs.getString2(context, key, null)
            if (!stored.isNullOrEmpty()) return stored
        }
        val value = RemoteConfigValues.getString(context, key)
        return if (value.isNullOrEmpty()) defaultValue else value
    }

    private fun remoteSwitch(context: Context?, key: String, defaultValue: String, on: String): Boolean =
        TextUtils.equals(remote(context, key, defaultValue), on)

    private fun remoteLong(context: Context?, key: String, defaultValue: Long): Long =
        remote(context, key, "").trim().toLongOrNull() ?: defaultValue

    fun isRatingEnabled(context: Context): Boolean =
        remoteSwitch(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun useAlternateFlow(): Boolean =
        remoteSwitch(null, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun isNavigationBarEnabled(): Boolean =
        remoteSwitch(null, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun usesNewPasswordUi(context: Context): Boolean =
        remoteSwitch(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun isBackupReminderOn(context: Context): Boolean =
        remoteSwitch(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun isTeamDotEnabled(context: Context): Boolean =
        remoteSwitch(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /** The A/B variant of the paywall. */
    fun getVariant(context: Context): String =
        remote(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun getUserGroup(context: Context): String =
        remote(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun getExitMode(context: Context): String =
        remote(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    fun getTrialRetainPlan(context: Context): String =
        remote(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /** The JSON list of tutorials on the add-method screen; empty when none is set. */
    fun getTutorialConfig(): String? = remote(null, StringDecoder.decode("", ""), "")

    /** How long the open-ad loading screen waits, in milliseconds; -1 waits without limit. */
    fun getTimeoutMillis(context: Context): Long = remoteLong(context, StringDecoder.decode("", ""), 10_000L)

    /** Milliseconds left of the limited offer, counted from the first time it was shown. */
    fun getOfferRemainingMillis(context: Context): Long {
        val startKey = StringDecoder.decode("", "")
        val now = System.currentTimeMillis()
        var start = try { prefs(context).getLong(startKey, 0L) } catch (e: ClassCastException) { 0L }
        if (start <= 0L) {
            start = now
            putLong(context, startKey, start)
        }
        val duration = remoteLong(context, StringDecoder.decode("", ""), 15 * 60_000L)
        return (start + duration - now).coerceAtLeast(0L)
    }

    /** Whether the backup prompt of the import guide was shown already. */
    fun getBackupAlreadyShown(context: Context): Boolean = getBoolean(context, StringDecoder.decode("", ""), false)

    /** A display name for a site: the main label of its host ("accounts.example.org" gives "Example"). */
    fun getNameFromUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return ""
        val host = (Uri.parse(if (url.contains("://")) url else "http://$url").host ?: url).trim()
        val labels = host.split('.').filter { it.isNotEmpty() }
        val name = when {
            labels.size >= 2 -> labels[labels.size - 2]
            labels.isNotEmpty() -> labels[0]
            else -> ""
        }
        return name.replaceFirstChar { it.uppercaseChar() }
    }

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

        @JvmStatic
        fun prefs(context: Context): BackupPreferences = instance

        @JvmStatic
        fun getPreferences(context: Context): BackupPreferences = instance

        /** The remote text that the import guide logs with its storage-permission request. */
        @JvmStatic
        fun getCountText(context: Context): String =
            instance.remote(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        fun setValue(context: Context, key: String, value: String?) = instance.saveValue(context, key, value)

        fun setValue(context: Context, key: String, value: Boolean) = instance.putBoolean(context, key, value)

        fun getValue(context: Context, key: String, defaultValue: String?): String? = instance.readString(context, key, defaultValue)

        fun remove(context: Context, key: String) = instance.remove(context, key)
    }
}
