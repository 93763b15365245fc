package authenticator.two.factor.authentication.otp.ui.activity

import strings.StringDecoder

/** Hidden texts the screens of this package share (event values, extras). */
object AppStrings {
    /** The value logged when a settings page is left by its back arrow. */
    @JvmField
    val EXTRA_TARGET: String = StringDecoder.decode("", "")
}
