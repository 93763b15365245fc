/*
 * Holds an ad image's drawable, URI and scale in final fields set once by the constructor and
 * returns them unchanged from the NativeAd.Image getters; NativeAdWrapper builds one from the icon
 * and from each image of the ad it wraps.
 */
package ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeImage extends NativeAd.Image {
    public final Drawable drawable;
    public final double scale;
    public final Uri uri;

    public NativeImage(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final double getScale() {
        return scale;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }
}
