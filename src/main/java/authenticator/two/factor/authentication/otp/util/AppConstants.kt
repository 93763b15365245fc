package authenticator.two.factor.authentication.otp.util

import strings.StringDecoder

/** Hidden names the team pages log under. */
object AppConstants {
    @JvmField
    val tag: String = StringDecoder.decode("", "")
}
