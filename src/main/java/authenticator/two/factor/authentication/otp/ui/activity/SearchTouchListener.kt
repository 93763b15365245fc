package authenticator.two.factor.authentication.otp.ui.activity

import android.view.MotionEvent
import android.view.View

/** A touch on the add-method chooser's search field gives it the focus (once the list is there); the touch goes on. */
class SearchTouchListener(val activity: AddMethodChooseActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && v.isEnabled) {
            v.isFocusableInTouchMode = true
            v.requestFocus()
        }
        return false
    }
}
