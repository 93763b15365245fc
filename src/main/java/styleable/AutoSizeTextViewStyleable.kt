package styleable

import authenticator.two.factor.authentication.otp.R

/** AutoSizeTextView's attribute list (R.styleable) under the name the shrinker gave its holder. */
object AutoSizeTextViewStyleable {
    @JvmField
    val attrs: IntArray = R.styleable.AutoSizeTextView
}
