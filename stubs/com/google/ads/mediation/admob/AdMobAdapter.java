// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the AdMob adapter, named only as the key of a request's extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
