package authenticator.two.factor.authentication.otp.view

/** Told when an offer view's intro animation has run to its end. */
fun interface AnimEndListener {
    fun onAnimEnd()
}
