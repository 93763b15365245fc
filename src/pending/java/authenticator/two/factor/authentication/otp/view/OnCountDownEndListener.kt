package authenticator.two.factor.authentication.otp.view

/** Told when a [CountDownView] reaches zero. */
fun interface OnCountDownEndListener {
    fun onCountDownEnd()
}

/** The count-down end listener under the name the decompiled views use. */
typealias FileHtmlParser = OnCountDownEndListener
