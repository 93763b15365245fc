package authenticator.two.factor.authentication.otp.ad

/** The interstitial kept between screens; the main screen releases it when it ends. */
object InterstitialAdHolder {
    @JvmStatic
    val cache: InterstitialAdManager
        get() = InterstitialAdManager.getInstance()
}
