package utils

import android.view.MotionEvent
import android.view.View
import authenticator.two.factor.authentication.otp.util.AccountProvider

/** A price text as a number, and whether a touch falls outside the search bar (then the keyboard goes). */
object CommonUtils {

    @JvmStatic
    fun parseDouble(text: String): Double = text.trim().toDouble()

    @JvmStatic
    fun shouldHideKeyboard(event: MotionEvent, view: View?): Boolean = !AccountProvider.isTouchInside(event, view)
}
