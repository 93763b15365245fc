/*
 * Forwards every ad callback to the wrapped listener, which may be null, after shared bookkeeping
 * in AdHelper. A load sets AdHelper.adLoaded and logs an event. A shown ad also logs an event.
 * Both a shown ad and a close stamp AdHelper.lastAdTime, unless the activity is null or
 * cooldown-exempt.
 */
package authenticator.two.factor.authentication.otp.ads

import app.base.AnyBindingActivity as BaseViewBindingActivity
import listeners.AdListener
import strings.StringDecoder
import views.ViewHelper

class AdCallbackWrapper(
    private val activity: BaseViewBindingActivity?,
    private val listener: AdListener?
) : AdListener {

    override fun onAdFailed() {
        listener?.onAdFailed()
    }

    override fun onAdLoaded() {
        val event = StringDecoder.decode("", "")
        ViewHelper.logActivityEvent(activity, event)
        AdHelper.adLoaded = true
        listener?.onAdLoaded()
    }

    override fun onAdShown(shown: Boolean) {
        if (shown) {
            val event = StringDecoder.decode("", "")
            ViewHelper.logActivityEvent(activity, event)

            // The cooldown stamp needs a non-null activity because isCooldownExempt takes one; a
            // failed show (shown false) skips both the log and the stamp.
            if (activity != null) {
                if (!AdHelper.isCooldownExempt(activity)) {
                    AdHelper.lastAdTime = System.currentTimeMillis()
                }
            }
        }

        listener?.onAdShown(shown)
    }

    override fun onAdResult(success: Boolean) {
        listener?.onAdResult(success)
    }

    override fun onAdClosed() {
        activity?.let { act ->
            if (!AdHelper.isCooldownExempt(act)) {
                AdHelper.lastAdTime = System.currentTimeMillis()
            }
        }
        listener?.onAdClosed()
    }
}
