package authenticator.two.factor.authentication.otp.util

import android.view.MotionEvent
import android.view.View

/** Whether a touch falls outside a view (the search bar: then the keyboard is hidden). */
object ViewUtils {

    @JvmStatic
    fun isTouchOutside(view: View?, event: MotionEvent): Boolean = !AccountProvider.isTouchInside(event, view)
}
