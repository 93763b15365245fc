/*
 * Forwards an ad's paid-revenue callback to the owning controller's reportPaidEvent, choosing a
 * banner or app-open path by the integer kind. The four constructor arguments are stored untyped
 * and cast only when onPaidEvent runs, so a mismatched argument shows up as a ClassCastException
 * at callback time rather than at construction.
 */
package app.data.store

import ads2.AdController
import ads2.BannerAdController
import ads2.RewardedAdController
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * For kind 2 the arguments must be a BannerAdController, a Context and an AdView; for any other
 * kind they must be a RewardedAdController, a Context and an AppOpenAd.
 */
class EventDbCallback(eventStore: Any?, kind: Int, firstArg: Any?, secondArg: Any?) : OnPaidEventListener {
    // Selects which of the combined callbacks this instance runs
    val kind: Int = kind
    /**
     * Holds the controller, received under the eventStore parameter.
     */
    val operand: Any? = eventStore
    val firstArg: Any? = firstArg
    val secondArg: Any? = secondArg

    override fun onPaidEvent(adValue: AdValue) {
        // Only kind 2 takes the banner branch labelled "BANNER"; any other value, such as 0 or 1,
        // is reported as an app-open ad labelled "OPEN".
        when (kind) {
            2 -> {
                val controller: AdController = operand as BannerAdController
                val context = firstArg as Context
                val adView: BaseAdView = secondArg as AdView
                val adUnitId = controller.getAdUnitId(context)
                // Response info may be null, in which case a null mediation adapter class name is
                // reported.
                val responseInfo: ResponseInfo? = adView.responseInfo
                controller.reportPaidEvent(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "BANNER")
            }
            else -> {
                val controller: AdController = operand as RewardedAdController
                val context = firstArg as Context
                val ad = secondArg as AppOpenAd
                controller.reportPaidEvent(context, adValue, controller.getAdUnitId(context), ad.responseInfo?.mediationAdapterClassName, "OPEN")
            }
        }
    }
}
