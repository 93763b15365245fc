package authenticator.two.factor.authentication.otp.util

import android.content.Context

/**
 * The add screen's questions: immersive style (the device shows a navigation bar), whether the add
 * guide is still to be shown, and whether the app lock was passed in this session ([unlocked],
 * false until an unlock screen sets it, so a set lock is asked for).
 */
object CommonUtils {

    @JvmField
    var showAddGuide: Boolean = true

    @JvmField
    var unlocked: Boolean = false

    @JvmStatic
    fun isImmersiveStyle(context: Context): Boolean = DeviceUtils.hasNavigationBar(context)

    @JvmStatic
    fun isUnlocked(context: Context?): Boolean = unlocked
}
