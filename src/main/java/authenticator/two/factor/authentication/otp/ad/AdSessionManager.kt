package authenticator.two.factor.authentication.otp.ad

/** Counts the full-screen ads shown since the session began; a widget launch starts a new session. */
object AdSessionManager {
    @JvmField
    var sessionCount = 0

    @JvmStatic
    fun reset() {
        sessionCount = 0
    }
}
