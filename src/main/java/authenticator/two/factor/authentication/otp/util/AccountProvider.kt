package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.util.Prefs
import strings.StringDecoder
import java.util.Calendar
import java.util.Locale

/**
 * Screen and window helpers (screen size, tablet and tall-screen tests, status bar appearance,
 * immersive navigation bar on focus, touch tests, RTL), the clipboard, the stored PIN and the
 * stored backup and subscription flags.
 */
object AccountProvider {

    private fun flag(context: Context?): Boolean {
        if (context == null) return false
        return Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)
    }

    /** Real size of the display in pixels: [width, height]. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.setTo(context.resources.displayMetrics)
        }
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Screens of 2:1 and taller. */
    @JvmStatic
    fun isTallScreen(context: Context): Boolean {
        val size = getScreenSize(context)
        val shortSide = minOf(size[0], size[1])
        return shortSide > 0 && maxOf(size[0], size[1]).toFloat() / shortSide >= 2.0f
    }

    @JvmStatic
    fun useDefaultBottomMargin(context: Context): Boolean = !isTallScreen(context)

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL ||
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** True when the touch event falls inside the view's bounds on screen. */
    @JvmStatic
    fun isTouchInside(event: MotionEvent, view: View?): Boolean {
        if (view == null || view.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /** Dark status bar icons on a light background when [light] is true. */
    @JvmStatic
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
    }

    /** When the window regains focus, hides the navigation bar again (immersive sticky). */
    @JvmStatic
    fun onWindowFocused(activity: Activity, enabled: Boolean) {
        if (!enabled) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (!activity.isFinishing) {
                @Suppress("DEPRECATION")
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }, 500L)
    }

    @JvmStatic
    fun applyWindowState(activity: Activity, enabled: Boolean) = onWindowFocused(activity, enabled)

    @JvmStatic
    fun updateSystemBars(activity: Activity, enabled: Boolean) = onWindowFocused(activity, enabled)

    @JvmStatic
    fun applyWindowFlag(activity: Activity, enabled: Boolean) = onWindowFocused(activity, enabled)

    @JvmStatic
    fun resetTaskAffinity(activity: Activity, enabled: Boolean) = onWindowFocused(activity, enabled)

    @JvmStatic
    fun setFocusState(activity: Activity, enabled: Boolean) = onWindowFocused(activity, enabled)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        cm.setPrimaryClip(ClipData.newPlainText("", text ?: ""))
    }

    /** The Christmas offer runs from 15 to 31 December. */
    @JvmStatic
    fun isChristmas(context: Context?): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) >= 15
    }

    @JvmStatic
    fun getPin(context: Context): String =
        try {
            Prefs.getString2(context, StringDecoder.decode("", ""), "") ?: ""
        } catch (e: ClassCastException) {
            ""
        }

    @JvmStatic
    fun savePin(context: Context, pin: String) {
        Prefs.putString2(context, StringDecoder.decode("", ""), pin)
    }

    @JvmStatic
    fun isPremium(context: Context?): Boolean = ThemeUtils.isSubscribed(context)

    /** The stored "back up to the cloud" switch. */
    @JvmStatic
    fun isBackupEnabled(context: Context?): Boolean = flag(context)

    @JvmStatic
    fun isSyncEnabled(context: Context?): Boolean = isBackupEnabled(context)

    @JvmStatic
    fun canBackup(context: Context?): Boolean = isBackupEnabled(context)

    /** The signed-in cloud account, null when nobody is signed in. */
    @JvmStatic
    fun currentUser(): com.google.firebase.auth.FirebaseUser? = com.google.firebase.auth.FirebaseAuth.getInstance().f

    /** The signed-in cloud account, as the main screen names it. */
    @JvmStatic
    fun getAccount(): com.google.firebase.auth.FirebaseUser? = currentUser()

    @JvmStatic
    fun currentAccount(): com.google.firebase.auth.FirebaseUser? = currentUser()

    /** Someone is signed in to the cloud backup. */
    @JvmStatic
    fun isSignedIn(context: Context?): Boolean = currentUser() != null
}
