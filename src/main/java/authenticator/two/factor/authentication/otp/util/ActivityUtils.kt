/*
 * Reads and writes the app's stored flags, counters and strings through Prefs. It also answers
 * device questions: autofill, placed widgets, the image permission used by import, and whether an
 * activity is still alive. Stored reads and writes all go through the private helpers, which take
 * their key from key() and fall back to a default when the context is null; the public flag
 * methods differ only in their default or in the value they write. startPurchase and setupContent
 * feed ActivityNavigator.lastSource for later subscription events.
 */
package authenticator.two.factor.authentication.otp.util

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.autofill.AutofillManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.Prefs
import com.gyf.immersionbar.ImmersionBar
import strings.StringDecoder

/**
 * The screens' stored state (first-run and guide marks, counters, user state), autofill and
 * widget checks, the media permission of the import screens, and whether an activity is alive.
 */
object ActivityUtils {

    /**
     * TAG and tag hold the same string, so callers that use either name log under one tag.
     */
    @JvmField
    val TAG: String = "ActivityUtils"

    @JvmField
    val tag: String = TAG

    /**
     * Produces the preference key through StringDecoder.decode each time a helper reads or writes.
     */
    private fun key(): String = StringDecoder.decode("", "")

    /**
     * A null context yields def without touching storage. Unlike getInt and getString, this does
     * not catch a stored value of another type.
     */
    private fun getBool(context: Context?, def: Boolean): Boolean {
        if (context == null) return def
        return Prefs.getBoolean2(context, key(), def)
    }

    private fun putBool(context: Context?, value: Boolean) {
        if (context != null) Prefs.putBoolean2(context, key(), value)
    }

    /**
     * A stored value of another type makes Prefs throw ClassCastException; that case reads as 0,
     * the same as a missing value.
     */
    private fun getInt(context: Context?): Int {
        if (context == null) return 0
        return try {
            Prefs.getInt2(context, key(), 0)
        } catch (e: ClassCastException) {
            0
        }
    }

    private fun putInt(context: Context?, value: Int) {
        if (context != null) Prefs.putInt2(context, key(), value)
    }

    /**
     * A null context, a missing value, null from Prefs and a value of another type all read as an
     * empty string.
     */
    private fun getString(context: Context?): String {
        if (context == null) return ""
        return try {
            Prefs.getString2(context, key(), "") ?: ""
        } catch (e: ClassCastException) {
            ""
        }
    }

    /**
     * Null, finishing and destroyed activities all count as not alive.
     */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun shouldHideNavigationBar(context: Context): Boolean = ImmersionBar.hasNavigationBar(context)

    // Stored marks and counters

    @JvmStatic
    fun isOldUser(context: Context?): Boolean = getBool(context, false)

    /**
     * Always the opposite of isOldUser, so a fresh install with nothing stored counts as new.
     */
    @JvmStatic
    fun isNewUser(context: Context?): Boolean = !isOldUser(context)

    /** A Google account signed in on the home: its user id is kept for the cloud backup. */
    @JvmStatic
    fun onSignedIn(context: Context?, uid: String?) {
        // A null uid is stored as an empty string.
        if (context != null) Prefs.putString2(context, key(), uid ?: "")
    }

    @JvmStatic
    fun isLockGuideShown(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun isGuideFinished(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun setFirstLaunch(context: Context?, firstLaunch: Boolean) = putBool(context, firstLaunch)

    @JvmStatic
    fun isChristmasShown(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun isExitRateEnabled(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun isSliderShown(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun isPasswordTabVisited(context: Context?): Boolean = getBool(context, false)

    /**
     * Defaults to true, so the reminder is on until something writes false.
     */
    @JvmStatic
    fun isBackupReminderEnabled(context: Context?): Boolean = getBool(context, true)

    @JvmStatic
    fun hasBackedUp(context: Context?): Boolean = getBool(context, false)

    /** Whether a local backup has been written. */
    @JvmStatic
    fun check(context: Context?): Boolean = hasBackedUp(context)

    /**
     * Defaults to true until setFirstImportDone writes false.
     */
    @JvmStatic
    fun isFirstImport(context: Context?): Boolean = getBool(context, true)

    @JvmStatic
    fun setFirstImportDone(context: Context?) = putBool(context, false)

    @JvmStatic
    fun hasImportFlag(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun setImportFlag(context: Context?) = putBool(context, true)

    @JvmStatic
    fun saveImportSource(context: Context?, source: String?) {
        if (context != null) Prefs.putString2(context, key(), source ?: "")
    }

    @JvmStatic
    fun hasSeenIntro(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun markIntroSeen(context: Context?) = putBool(context, true)

    @JvmStatic
    fun shouldResetSession(context: Context?): Boolean = getBool(context, false)

    @JvmStatic
    fun resetSession(context: Context?) = putBool(context, false)

    @JvmStatic
    fun setBusy(context: Context?, busy: Boolean) = putBool(context, busy)

    @JvmStatic
    fun markDataChanged(context: Context?) = putBool(context, true)

    @JvmStatic
    fun getLaunchCount(context: Context?): Int = getInt(context)

    @JvmStatic
    fun setLaunchCount(context: Context?, count: Int) = putInt(context, count)

    @JvmStatic
    fun getRestoreCount(context: Context?): Int = getInt(context)

    @JvmStatic
    fun setRestoreCount(context: Context?, count: Int) = putInt(context, count)

    @JvmStatic
    fun getAccountCount(context: Context?): Int = getInt(context)

    @JvmStatic
    fun getPasswordCount(context: Context?): Int = getInt(context)

    /** "new" or "old" user, as the analytics user property. */
    @JvmStatic
    fun getUserState(context: Context?): String = if (isOldUser(context)) "old" else "new"

    /** The advertising id stored once it was read. */
    @JvmStatic
    fun readAdId(context: Context?): String = getString(context)

    @JvmStatic
    fun readGaId(context: Context?): String = getString(context)

    // The paywall screens that lead to password features note where the purchase started.

    @JvmStatic
    fun startPurchase(activity: Activity) {
        // Records the paywall's simple class name as the purchase source; setupContent below does
        // the same.
        ActivityNavigator.lastSource = activity.javaClass.simpleName
    }

    @JvmStatic
    fun setupContent(activity: Activity) {
        ActivityNavigator.lastSource = activity.javaClass.simpleName
    }

    // Autofill and widget

    @JvmStatic
    fun isAutoFillAvailable(context: Context): Boolean {
        // AutofillManager exists only from Android 8.0 (API 26), so older devices report no
        // autofill.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context.getSystemService(AutofillManager::class.java) ?: return false
        // Whether the device's autofill framework is supported at all, whichever service is
        // chosen.
        return manager.isAutofillSupported
    }

    @JvmStatic
    fun isAutoFillEnabled(context: Context): Boolean {
        if (!isAutoFillAvailable(context)) return false
        val manager = context.getSystemService(AutofillManager::class.java) ?: return false
        // True only when the enabled autofill service belongs to this app.
        return manager.hasEnabledAutofillServices()
    }

    /** True when one of this app's home-screen widgets is placed. */
    @JvmStatic
    fun hasWidgetSetup(context: Context): Boolean {
        // A null manager counts as no widget.
        val manager = AppWidgetManager.getInstance(context) ?: return false
        // Keeps only this package's providers, then is true as soon as one of them has a placed
        // instance; for example, two providers with 0 and 1 ids give true.
        return manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .any { manager.getAppWidgetIds(it.provider).isNotEmpty() }
    }

    // Media permission of the import screens

    private fun mediaPermission(): String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Checks the permission that mediaPermission picks: READ_MEDIA_IMAGES from API 33, where
     * READ_EXTERNAL_STORAGE no longer grants image access, and READ_EXTERNAL_STORAGE below that.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, mediaPermission()) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(activity: Activity) {
        // The answer reaches the activity's onRequestPermissionsResult with request code 109,
        // which the activity must match.
        ActivityCompat.requestPermissions(activity, arrayOf(mediaPermission()), 109)
    }

    /**
     * Logs name with this API level's permission string as its value.
     */
    @JvmStatic
    fun logPermissionRequest(context: Context?, name: String?) = ActivityNavigator.logEvent(context, name, mediaPermission())
}
