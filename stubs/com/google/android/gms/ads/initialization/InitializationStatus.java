// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the start-up state of the ad network adapters (none here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
