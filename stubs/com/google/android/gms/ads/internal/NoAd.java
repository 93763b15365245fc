// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the one answer of this stand-in: a load ends with no ad to give, told on the main looper.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class NoAd {
    private NoAd() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad to show (ads SDK stand-in).");
    }

    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Ends a full-screen load: the callback's failure with a no-fill LoadAdError. */
    public static <T> void report(final AdLoadCallback<T> callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    /** Ends a banner or native load: the listener's failure with a no-fill LoadAdError. */
    public static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(noFill());
            }
        });
    }
}
