package authenticator.two.factor.authentication.otp.ui.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Notes that the search field is in use as soon as it is touched; the touch goes on to the field. */
class OldUserSearchTouchListener(private val activity: OldUserActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.searchFocused = true
        }
        return false
    }
}
