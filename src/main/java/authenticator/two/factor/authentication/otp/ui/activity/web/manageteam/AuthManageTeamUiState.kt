package authenticator.two.factor.authentication.otp.ui.activity.web.manageteam

/** What the team page shows: the page loading or loaded, the load error, or the expired-plan notice. */
enum class AuthManageTeamUiState { Loading, Success, Error, EXPIRED }
