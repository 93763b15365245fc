package authenticator.two.factor.authentication.otp.ui.activity.web

/** What the guide web pages show: the loading animation, the page, or the error view. */
enum class AuthWebUiState {
    Loading,
    Success,
    Error
}
