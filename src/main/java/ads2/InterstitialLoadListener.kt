/*
 * Forwards an interstitial's paid events to reportPaidEvent with the controller's unit id, the
 * mediation adapter class name as the network and the format INTERSTITIAL.
 */
package ads2

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadListener(val controller: InterstitialAdController, val context: Context, val interstitialAd: InterstitialAd) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        controller.reportPaidEvent(context, adValue, controller.getAdUnitId(context), interstitialAd.responseInfo.mediationAdapterClassName, "INTERSTITIAL")
    }
}
