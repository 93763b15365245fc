package authenticator.two.factor.authentication.otp.ads

class CallbackAdListener(private val callback: s2.AdCallback?) : s2.AdListener {
    override fun onAdClosed() {
        callback?.onDone()
    }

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
