// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Error code of a request that ended without an ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
