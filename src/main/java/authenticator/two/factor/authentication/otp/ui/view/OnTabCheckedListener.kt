package authenticator.two.factor.authentication.otp.ui.view

/** The screen that hosts a [TabLayout] and switches its page when a tab is checked. */
interface OnTabCheckedListener
