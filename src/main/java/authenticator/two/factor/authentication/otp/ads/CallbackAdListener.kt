/*
 * Adapts an ads.AdCallback to listeners.AdListener: a close, a failure or a false result runs the
 * callback, while a shown ad does nothing.
 */
package authenticator.two.factor.authentication.otp.ads

class CallbackAdListener(private val callback: ads.AdCallback?) : listeners.AdListener {
    override fun onAdClosed() {
        callback?.run()
    }

    /**
     * A failed ad goes on to the next step just as a closed one does.
     */
    override fun onAdFailed() {
        onAdClosed()
    }

    override fun onAdShown() {
        // NOP
    }

    override fun onAdResult(adResult: Boolean) {
        if (!adResult) {
            onAdClosed()
        }
    }
}
