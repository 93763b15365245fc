/*
 * Logs each nullable boolean it receives, then posts y_2(0, t, fragment) as a Runnable on the
 * binding's d view, to run one second later on that view's thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import app.util.AppLogger
import strings.StringDecoder as d_2
import j3.g2_2

internal class HomeBooleanPostHandler(private val fragment: HomeFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(t : Boolean?) {
        AppLogger.logInfo(d_2.s("", "") + t)

        // Handle the value after a one second delay
        (fragment.mViewBinding as g2_2).d.postDelayed(y_2(0, t, fragment), 1000L)
    }

}
