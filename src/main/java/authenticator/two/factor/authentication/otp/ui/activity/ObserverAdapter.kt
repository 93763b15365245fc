package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.Observer

/** Hands the values of one of the main screen's live states ([kind]: which one) to [target]. */
class ObserverAdapter(val target: MainStateObserver, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        target.onChanged(value)
    }
}
