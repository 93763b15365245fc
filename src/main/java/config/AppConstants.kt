package config

import android.content.Context
import android.text.TextUtils
import feature.FeatureChecker
import strings.StringDecoder

/** The trial-expired offer's plans: their product ids (hidden) and the prices the billing query kept. */
object AppConstants {
    @JvmField
    val defaultProductId: String = StringDecoder.decode("", "")

    @JvmField
    val altProductId: String = StringDecoder.decode("", "")

    /** The plan the pay-retain view sells: a Remote Config value (hidden key), else the default plan. */
    @JvmStatic
    fun getProductId(context: Context): String =
        RemoteValues.getString(StringDecoder.decode("", ""), defaultProductId)

    /** The price the store gave for [productId], or empty when none was kept. */
    @JvmStatic
    fun getPrice(context: Context, productId: String): String {
        val price = FeatureChecker.getFormattedPrice(context, productId)
        return if (TextUtils.isEmpty(price)) "" else price
    }

    /** Whether the team check of the subscription is switched on (a Remote Config value, hidden key). */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        RemoteValues.getString(StringDecoder.decode("", ""), "").toBoolean()
}
