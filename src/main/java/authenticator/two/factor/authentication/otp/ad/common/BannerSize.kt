package authenticator.two.factor.authentication.otp.ad.common

/** The size a banner is requested at: adaptive, as wide as the screen. */
enum class BannerSize {
    SIZE_ADAPTIVE
}
