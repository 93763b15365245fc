package authenticator.two.factor.authentication.otp.subs

/** Where the purchase now being made was started from (set by the paywall views before they buy). */
object SubsManager {
    @JvmField
    var purchaseSource: String = ""
}
