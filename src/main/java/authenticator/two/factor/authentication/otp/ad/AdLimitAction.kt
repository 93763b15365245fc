/*
 * A no-op callback object: invoking it takes no arguments and does nothing.
 */
package authenticator.two.factor.authentication.otp.ad

internal object AdLimitAction : Function0<Unit> {
    override fun invoke() {}
}
