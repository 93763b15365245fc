package authenticator.two.factor.authentication.otp.ui.view

import android.view.View

/**
 * A key of the [NumberKeyboardView]: [kind] 2 deletes the last digit; the others type a digit
 * (0 is "0", 1 is "9", 3..10 are "1".."8").
 */
class KeyClickListener(val keyboard: NumberKeyboardView, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pin = keyboard.pin
        if (kind == 2) {
            if (pin.isEmpty()) return
            keyboard.pin = pin.substring(0, pin.length - 1)
        } else {
            if (pin.length >= keyboard.maxInputLength) return
            val digit = when (kind) {
                0 -> 0
                1 -> 9
                else -> kind - 2
            }
            keyboard.pin = pin + digit
        }
        keyboard.updateKeyEnabledState()
        keyboard.dispatchInput()
    }
}
