package authenticator.two.factor.authentication.otp.ad

/** The app-open ad's state, read by the screens that decide whether it may show on resume. */
object AppOpenAdManager {
    /** An app-open ad is on screen. */
    @JvmField
    var isShowingAd = false

    /** An app-open ad is being loaded. */
    @JvmField
    var isLoadingAd = false

    /** The open-ad loading screen is up. */
    @JvmField
    var isLoadingShowing = false

    /** The next return to the app shows no app-open ad (the app itself left for a picker or a permission). */
    @JvmField
    var skipNextAd = false

    /** The import guide's next resume shows no app-open ad. */
    @JvmField
    var skipOnResume = false
}
