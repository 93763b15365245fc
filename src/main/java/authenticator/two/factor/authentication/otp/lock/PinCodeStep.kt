package authenticator.two.factor.authentication.otp.lock

/** Which step of the app lock a PIN (or security question) page serves. */
enum class PinCodeStep {
    /** Enter the PIN to open the app. */
    UNLOCK,

    /** Changing the PIN: enter the current one. */
    CHANGE_VERIFY,

    /** Changing the PIN: enter the new one. */
    CHANGE_NEW,

    /** Changing the PIN: enter the new one again. */
    CHANGE_CONFIRM,

    /** Change the security question. */
    CHANGE_QUESTION
}
