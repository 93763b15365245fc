package authenticator.two.factor.authentication.otp.upgrade

/** The app's view of a Play in-app update's install state. */
enum class InstallStatusEnum {
    UNKNOWN,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLING,
    INSTALLED,
    FAILED,
    CANCELED
}
