package billing

import android.content.Context
import feature.FeatureChecker
import strings.StringDecoder

/**
 * The pay-retain offers' plans: their product ids (hidden strings) and the prices in micros that
 * the billing query kept under them (0 when none was kept: no store here).
 */
object AppConstants {
    /** The offer plan's product id (the 40%-off view keeps it as its currency code). */
    @JvmStatic
    fun getCurrencyCode(context: Context): String = StringDecoder.decode("", "")

    @JvmStatic
    fun getYearlySkuId(context: Context): String = StringDecoder.decode("", "")

    @JvmStatic
    fun getYearlyProductId(context: Context): String = getYearlySkuId(context)

    /** The price of [productId] in micros, or 0. */
    @JvmStatic
    fun getSkuPriceMicros(context: Context, productId: String): Long = FeatureChecker.getPriceMicros(context, productId)

    @JvmStatic
    fun getPriceMicros(context: Context, productId: String): Long = getSkuPriceMicros(context, productId)
}
