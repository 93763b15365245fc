/*
 * A no-op callback object whose invoke takes no arguments and does nothing.
 */
package authenticator.two.factor.authentication.otp.ad

internal object AdLoadFailedAction : Function0<Unit> {
    override fun invoke() {}
}
