package callback

/** The step the ad-loading screen runs when it closes, left there by the screen that opened it. */
object AdCallbackHolder {
    @JvmField
    var callback: OnFinish? = null

    fun interface OnFinish {
        fun onFinish()
    }
}
