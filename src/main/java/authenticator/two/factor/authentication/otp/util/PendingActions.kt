package authenticator.two.factor.authentication.otp.util

/** A step a screen keeps for when it next resumes (the main screen: an import it was asked for before it was recreated). */
object PendingActions {
    @JvmField
    var onResumeAction: Runnable? = null
}
