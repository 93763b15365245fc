/*
 * A no-op callback object: invoke takes no arguments and performs no work.
 */
package authenticator.two.factor.authentication.otp.ad

internal object LoadAdAndGoToNextPageAction : Function0<Unit> {
    override fun invoke() {}
}
