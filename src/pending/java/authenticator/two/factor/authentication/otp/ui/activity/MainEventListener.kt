package authenticator.two.factor.authentication.otp.ui.activity

import app.bridge.ValueListener
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** The Flutter side's answers addressed to the main screen: a value is logged as the screen's event, a cancel changes nothing. */
class MainEventListener(val activity: MainActivity) : ValueListener {
    override fun onResult(value: String) {
        if (!activity.isFinishing) {
            ActivityNavigator.logEvent(activity, value, "")
        }
    }

    override fun onCancel() {}
}
