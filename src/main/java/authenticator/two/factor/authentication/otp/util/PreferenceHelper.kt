package authenticator.two.factor.authentication.otp.util

/** The app's settings file under the name the trial-expired screen uses. */
typealias PreferenceHelper = PreferenceUtils
