package authenticator.two.factor.authentication.otp.upgrade

/** Where an in-app update check was started from. */
enum class UpgradeCheckSource {
    MAIN_PAGE,
    SETTING_PAGE
}
