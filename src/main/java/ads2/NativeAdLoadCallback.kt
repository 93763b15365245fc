/*
 * Forwards each paid event of a loaded native ad to the owning card controller's reportPaidEvent,
 * tagged "NATIVE_CARD" and sent with the ad unit id and the mediation adapter class name, which
 * may be null.
 */
package ads2

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdLoadCallback(
    val context: Context, val nativeAd: NativeAd,val owner: NativeCardAdController
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        owner.reportPaidEvent(
            context, adValue,owner.getAdUnitId(context),
            nativeAd.responseInfo?.mediationAdapterClassName, "NATIVE_CARD"
        )
    }

}
