/*
 * Shared base for ad controllers: tracks whether a load is running, enforces an optional click
 * limit kept in shared preferences, and reports paid ad events. recordClick and
 * isClickLimitReached share the have_click_ad_times counter, and both do nothing unless
 * is_support_click_limit is true. Subclasses supply the unit id and name, and their listeners call
 * onLoadFailed, recordClick and reportPaidEvent as ad events arrive.
 */
package ads2

import android.content.Context
import android.os.Bundle
import callback.AdCallback
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.debug.AdTestDeviceHelper
import handler.ContextMessageHandler
import prefs.InHourAdCounts
import app.util.Prefs
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class AdController {
    @JvmField
    var listener: AdCallback? = null
    /**
     * Set from a load request until the loaded or failed callback; subclasses skip new loads while
     * it is true.
     */
    var isLoading = false
    /**
     * -1 means not read yet; the first reportPaidEvent caches the closePaidEvent preference here,
     * and any non-zero value stops reporting.
     */
    var closePaidEvent = -1
    abstract fun getAdUnitId(context: Context): String
    abstract fun getAdName(): String

    /**
     * Clears the loading flag so a later load can start, and tells the listener the load was
     * refused.
     */
    fun onLoadFailed(context: Context) {
        isLoading = false
        listener?.onAdFailed("load failed,click limit!")
        AdTestDeviceHelper.log(context, "$adName:onAdFailedToLoad load failed,click limit!")
    }

    fun recordClick(context: Context) {
        if (!Prefs.getBoolean(
                context, "",
                "is_support_click_limit", false
            )
        ) {
            return
        }
        var durToday =
            Prefs.getPreferences(context).getInt("have_click_ad_times", 0)
        Prefs.getPreferences(context).edit().putInt("have_click_ad_times", ++durToday).apply()
        AdTestDeviceHelper.log(context, "$adName:set clicked times $durToday")
    }

    /**
     * Has a side effect: when the stored start stamp and now format differently under the pattern
     * from StringDecoder, the counter is zeroed, the stamp is moved to now and false is returned.
     */
    fun isClickLimitReached(context: Context): Boolean {
        if (!Prefs.getBoolean(
                context, "",
                "is_support_click_limit", false
            )
        ) {
            return false
        }
        val durStart = Prefs.getPreferences(context)
            .getLong("last_start_click_ad_time", 0L)
        val durToday = System.currentTimeMillis()
        val sdf = SimpleDateFormat(
            StringDecoder.decode("", ""),
            Locale.ENGLISH
        )
        val dateStart = Date()
        dateStart.time = durStart
        // a new period has started: reset the click counter
        if (sdf.format(dateStart) != sdf.format(Date().apply { time = durToday })) {
            Prefs.getPreferences(context).edit().putInt("have_click_ad_times", 0).apply()
            Prefs.getPreferences(context).edit()
                .putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()

            return false
        }
        val haveTimes =
            Prefs.getPreferences(context).getInt("have_click_ad_times", 0)
        AdTestDeviceHelper.log(context, "$adName:click times $haveTimes")
        // The limit is reached at or above ad_click_times, default 10: with 10 stored clicks this
        // returns true, with 9 it returns false.
        return haveTimes >= if (("").isNotEmpty()) Prefs.getInt(
            context,
            "", "ad_click_times", 10
        ) else Prefs.getInt(
            context, null, "ad_click_times", 10
        )
    }

    fun reportPaidEvent(
        context: Context,
        adValue: AdValue,
        adUnitId: String?,
        adNetwork: String?,
        format: String?
    ) {
        // Any Throwable is printed and swallowed, so reporting never breaks the ad callback that
        // called it.
        try {
            if (closePaidEvent == -1) {
                closePaidEvent = Prefs
                    .getInt(
                        context, null,
                        "closePaidEvent", 0
                    )
            }
            if (closePaidEvent != 0) {
                return
            }
            // Example: valueMicros 1250000 gives 1.25; precision types outside 0 to 3 are reported
            // as Invalid.
            val bundle = Bundle().apply {
                // the value is reported in micro units
                putDouble("value", adValue.valueMicros / 1000000.0)
                putString("currency", "USD")
                putString("adUnitId", adUnitId)
                putString("format", format)
                putString(
                    "precisionType", when (adValue.precisionType) {
                        0 -> "UNKNOWN"
                        1 -> "ESTIMATED"
                        2 -> "PUBLISHER_PROVIDED"
                        3 -> "PRECISE"
                        else -> "Invalid"
                    }
                )
                putString("adNetwork", adNetwork)
            }
            FirebaseAnalytics.getInstance(context).logEvent(
                "Ad_Impression_Revenue",
                bundle
            )
            (AdTestDeviceHelper.debugLogger.paidEventHandler as ContextMessageHandler?)?.invoke(
                context,
                bundle
            )
            // The same bundle also goes to the debug handler, if one is set, and to
            // InHourAdCounts.
            InHourAdCounts.record(context, bundle)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * The ad's name for the log. An extension, not a member: Java subclasses' getAdName() would else be
 * read by Kotlin as this property's getter, and their Kotlin subclasses could not override it.
 */
val AdController.adName: String
    get() = getAdName()
