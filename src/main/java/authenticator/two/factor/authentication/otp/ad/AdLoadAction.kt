/*
 * A no-op callback object: calling invoke takes no arguments and has no effect.
 */
package authenticator.two.factor.authentication.otp.ad

internal object AdLoadAction : Function0<Unit> {
    override fun invoke() {}
}
