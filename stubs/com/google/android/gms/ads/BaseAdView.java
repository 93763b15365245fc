// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the view that holds a banner. It shows nothing: its load ends with no ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.NoAd;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        NoAd.report(adListener);
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
        onPaidEventListener = null;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Null: no ad was ever served. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
