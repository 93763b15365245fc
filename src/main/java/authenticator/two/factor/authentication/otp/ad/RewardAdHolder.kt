package authenticator.two.factor.authentication.otp.ad

/** The rewarded ad kept between screens; the main screen releases it when it ends. */
object RewardAdHolder {
    @JvmStatic
    val cache: AdManager
        get() = AdManager.getInstance()
}
