// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// hears the paid value of an impression (never called here: no ad is shown).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
