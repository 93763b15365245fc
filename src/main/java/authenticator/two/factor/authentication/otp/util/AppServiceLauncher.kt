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

    /** The pay-retain offer's plan prices, as the store formats them. */
    @JvmStatic
    fun getMonthlyPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    @JvmStatic
    fun getYearlyPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    @JvmStatic
    fun getThirdSkuPrice(context: Context): String =
        storedPrice(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

    @JvmStatic
    fun getOriginalPrice(context: Context): String = originalPrice(context)

    @JvmStatic
    fun getDiscountedPrice(context: Context): String = discountedPrice(context)

    /** A price in micros as an amount. */
    @JvmStatic
    fun toPriceValue(micros: Long): Double = micros / 1_000_000.0

    @JvmStatic
    fun toPriceAmount(micros: Long): Double = toPriceValue(micros)

    /**
     * [amount] with the currency of the store's yearly price, on the side the store puts it
     * (the price text without its digits is the currency).
     */
    @JvmStatic
    fun formatPrice(context: Context, amount: String): String {
        val price = getYearlyPrice(context)
        val currency = price.replace(Regex("[0-9.,\\s]"), "")
        return if (price.isNotEmpty() && price.first().isDigit()) amount + currency else currency + amount
    }

    /**
     * Whether the user is in the offer's price group [variant] (the remote-config variant kept in
     * the app's settings; [settings] is the context the settings are read with, [context] the caller's).
     */
    @JvmStatic
    fun isPriceVariant(settings: Context, context: Context, variant: String): Boolean =
        variant == BackupPreferences.getInstance(settings).getVariant(context)

    /** An offer text with the yearly price put in its place holder (a text without one is kept as it is). */
    @JvmStatic
    fun formatText(context: Context, text: String): String =
        String.format(text, getPriceWithCurrencyYear(context))

    private fun storedPrice(context: Context, key: String, fallback: String): String {
        val price = FeatureChecker.getFormattedPrice(context, key)
        return if (TextUtils.isEmpty(price)) fallback else price
    }
}
