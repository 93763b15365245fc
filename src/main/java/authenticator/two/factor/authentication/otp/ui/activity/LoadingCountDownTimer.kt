package authenticator.two.factor.authentication.otp.ui.activity

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

/**
 * The open-ad loading screen's wait: [timeout] ms at most (Long.MAX_VALUE waits for the load's own
 * answer), [elapsed] counting the time waited. When time runs out the wait ends as "no ad" and the
 * screen closes.
 */
class LoadingCountDownTimer(
    private val timeout: Ref.LongRef,
    private val activity: OpenAdLoadingActivity,
    private val elapsed: Ref.LongRef,
) : CountDownTimer(minOf(timeout.element, Long.MAX_VALUE / 4), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        elapsed.element = minOf(timeout.element, Long.MAX_VALUE / 4) - millisUntilFinished
    }

    override fun onFinish() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.onAdResult(false)
        activity.finish()
    }
}
