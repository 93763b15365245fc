package authenticator.two.factor.authentication.otp.util

/** Whether the holiday (Christmas) animation has been shown on the main screen in this run. */
object HolidayState {
    @JvmField
    var shown = false
}
