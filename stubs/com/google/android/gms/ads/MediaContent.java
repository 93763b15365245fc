// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the media (image or video) of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
