/*
 * Handles a boolean flag for the home screen: each value is logged, and a true value shows the
 * autofill-enable message as a toast and then clears the shared HomeNotice.pending flag.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.ToastHelper
import app.util.AppLogger
import strings.StringDecoder as d_2
import authenticator.two.factor.authentication.otp.R

internal class HomeBooleanAlertHandler(private val fragment: HomeFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(t : Boolean) {
        AppLogger.logInfo(d_2.s("", "") + t)

        // Show the message once, then reset the flag
        if (t) {
            ToastHelper.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.autofill_enable_message),
                d_2.s("", ""),
                true
            )

            // Resetting pending after the toast means the message appears once per raise; a false
            // value is only logged, so it shows nothing and leaves pending as it is.
            c4.HomeNotice.pending.value = false
        }
    }

}
