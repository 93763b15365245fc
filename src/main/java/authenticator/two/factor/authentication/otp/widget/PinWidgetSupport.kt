package authenticator.two.factor.authentication.otp.widget

import android.os.Build

/** Whether the launcher can be asked to pin several widgets at once (Android 8 and later). */
object PinWidgetSupport {
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
