package authenticator.two.factor.authentication.otp.team

/** Whether a team join flow is running. */
object TeamSession {
    var active = false
}
