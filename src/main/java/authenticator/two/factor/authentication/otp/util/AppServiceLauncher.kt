package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.text.TextUtils
import feature.FeatureChecker
import strings.StringDecoder

/**
 * The offer screens' store prices: the billing query keeps each plan's price as the store formats
 * it ([FeatureChecker], under hidden keys); when none was kept (no store here) a screen shows its
 * default price text (hidden too).
 */
object AppServiceLauncher {

    /** The full (yearly) price that an offer strikes through. */
    @JvmStatic
    fun originalPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /** The offer's discounted price. */
    @JvmStatic
    fun discountedPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    private fun storedPrice(context: Context, key: String, fallback: String): String {
        val price = FeatureChecker.getFormattedPrice(context, key)
        return if (TextUtils.isEmpty(price)) fallback else price
    }
}
