// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API), which the registry doesn't serve:
// the size of a banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner as wide as given (dp): the height is a share of the screen, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (context == null || width <= 0) {
            return INVALID;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
