package authenticator.two.factor.authentication.otp.ui.fragment

/** The tab the main screen should open on after an unlock (set by the unlock screens). */
object FragmentStateHolder {
    @JvmField var pendingTag: String = ""
}
