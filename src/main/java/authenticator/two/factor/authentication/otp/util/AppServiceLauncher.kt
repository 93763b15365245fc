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

    /** The trial-expired offer's price when the store kept none (for the two offer variants). */
    @JvmField
    val fallbackPrice: String = StringDecoder.decode("", "")

    @JvmField
    val altFallbackPrice: String = StringDecoder.decode("", "")

    /** The yearly price with its currency, as the store formats it. */
    @JvmStatic
    fun getPriceWithCurrencyYear(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /**
     * The screen a paywall was about to open when it was recreated (kept under a hidden key), or
     * null; [runPendingAction] runs the step that opens it once the paywall is up again.
     */
    @JvmStatic
    fun getPendingAction(context: Context): String? =
        app.util.Prefs.getString2(context, StringDecoder.decode("", ""), null)

    @JvmStatic
    fun runPendingAction(activity: android.app.Activity, action: Runnable) {
        app.util.Prefs.putString2(activity, StringDecoder.decode("", ""), null)
        activity.window.decorView.post(action)
    }

    /** The price the pay-retain view shows for its plan. */
    @JvmStatic
    fun getDisplayPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    /** An offer text with the yearly price put in its place holder (a text without one is kept as it is). */
    @JvmStatic
    fun formatText(context: Context, text: String): String =
        String.format(text, getPriceWithCurrencyYear(context))

    private fun storedPrice(context: Context, key: String, fallback: String): String {
        val price = FeatureChecker.getFormattedPrice(context, key)
        return if (TextUtils.isEmpty(price)) fallback else price
    }
}
