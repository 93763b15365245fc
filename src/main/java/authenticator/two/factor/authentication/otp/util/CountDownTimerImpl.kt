package authenticator.two.factor.authentication.otp.util

import android.os.CountDownTimer
import authenticator.two.factor.authentication.otp.view.CountDownView

/** Counts [millis] down on [view], ten times a second, and tells the view when the time is up. */
class CountDownTimerImpl(millis: Int, private val view: CountDownView) : CountDownTimer(millis.toLong(), 100L) {
    override fun onTick(millisUntilFinished: Long) {
        view.showTime(
            (millisUntilFinished / 60000).toInt(),
            (millisUntilFinished % 60000 / 1000).toInt(),
            (millisUntilFinished % 1000 / 10).toInt(),
        )
    }

    override fun onFinish() {
        view.onCountDownFinished()
    }
}
