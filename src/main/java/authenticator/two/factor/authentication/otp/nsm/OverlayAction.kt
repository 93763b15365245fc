package authenticator.two.factor.authentication.otp.nsm

/**
 * What the team page's blocking overlay does when it times out ([kind] 12: while the sign-in for
 * sharing is open; the sign-in's own answer ends the wait, so the timeout has nothing to do).
 */
class OverlayAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
