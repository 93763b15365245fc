package res

import authenticator.two.factor.authentication.otp.R

/** View attribute lists (R.styleable) under the name the shrinker gave their holder. */
object Styleables {
    /** StaticAutoSizeTextView reads AutoSizeTextView's attributes. */
    @JvmField
    val StaticAutoSizeTextView: IntArray = R.styleable.AutoSizeTextView
}
