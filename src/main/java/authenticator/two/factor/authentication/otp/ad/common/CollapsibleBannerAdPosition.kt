package authenticator.two.factor.authentication.otp.ad.common

/** The edge a collapsible banner is anchored to; its lower-case name is the request's "collapsible" extra. */
enum class CollapsibleBannerAdPosition {
    TOP,
    BOTTOM
}
