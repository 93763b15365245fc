/*
 * A callback that takes no arguments and returns Unit.
 */
package authenticator.two.factor.authentication.otp.ads

internal class FlutterEncryptConfigCallback1LoadAd3 : Function0<Unit> {
    override fun invoke() = Unit
}
