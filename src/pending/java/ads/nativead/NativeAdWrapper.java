/*
 * Adapts a loaded native ad into the NativeAdBase mapper form. The constructor copies headline,
 * body, call to action, star rating, store, advertiser and AdChoices content, reads the video
 * aspect ratio from the media content's video controller, rewraps the icon and every image as
 * NativeImage, copies price and extras when present, and sets both override flags to false. The
 * overridden view callbacks call the base class first and log under the ad_log tag when
 * DebugConfig.enabled; trackViews also attaches the wrapped ad to a NativeAdView.
 */
package ads.nativead;

import adclient.KeyTextWatcher;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbsd;
import com.google.android.gms.internal.ads.zzcat;

import debug.DebugConfig;

import admapper.NativeAdBase;

import adformat.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adimage.AdImage;

public final class NativeAdWrapper extends NativeAdBase {
    public final NativeAd nativeAd;

    public NativeAdWrapper(zzbsd ad) {
        nativeAd = ad;
        setHeadline(ad.getHeadline());
        setBody(ad.getBody());
        setCallToAction(ad.getCallToAction());
        setStarRating(ad.getStarRating());
        setStore(ad.getStore());
        setAdvertiser(ad.getAdvertiser());
        setAdChoicesContent(ad.getAdChoicesContent());

        // Without media content the aspect ratio is left unset; with it, the media content has to
        // be a KeyTextWatcher, or the cast throws.
        if (ad.getMediaContent() != null) {
            KeyTextWatcher mediaContent = (KeyTextWatcher) ad.getMediaContent();

            mediaContent.getClass();

            float zze;
            // A RemoteException from the controller is handed to zzcat.zzh and the ratio falls
            // back to 0.0f.
            try {
                zze = mediaContent.videoController.zze();
            } catch (RemoteException e) {
                zzcat.zzh("", e);
                zze = 0.0f;
            }

            setMediaContentAspectRatio(zze);
        }

        if (ad.getIcon() != null) {
            NativeAd.Image icon = ad.getIcon();
            setIcon(new NativeImage(
                    icon.getDrawable(),
                    icon.getUri(),
                    icon.getScale()
            ));
        }

        // getImages() is iterated directly, so it has to be non-null; an empty list yields an
        // empty image list.
        List<NativeAd.Image> originalImages = ad.getImages();
        ArrayList<AdImage> mappedImages = new ArrayList<>();
        for (NativeAd.Image image : originalImages) {
            mappedImages.add(new NativeImage(
                    image.getDrawable(),
                    image.getUri(),
                    image.getScale()
            ));
        }
        setImages(mappedImages);

        if (ad.getPrice() != null) {
            setPrice(ad.getPrice());
        }

        if (ad.getExtras() != null) {
            setExtras(ad.getExtras());
        }

        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);
    }

    @Override
    public final void handleClick(View view) {
        super.handleClick(view);

        if (DebugConfig.enabled) {
            Log.e("ad_log", "handleClick");
        }
    }

    @Override
    public final boolean hasVideoContent() {
        Log.e("ad_log","hasVideoContent");
        boolean hasVideo = false;

        // Any throwable raised inside, such as a failed cast or a null media content, is printed
        // and the answer stays false; a RemoteException from the controller also gives false.
        try {
            if (nativeAd != null) {
                KeyTextWatcher mediaContent = (KeyTextWatcher) nativeAd.getMediaContent();

                boolean value;
                try {
                    value = mediaContent.videoController.zzl();
                } catch (RemoteException e) {
                    zzcat.zzh("", e);
                    value = false;
                }

                hasVideo = value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return hasVideo;
    }

    @Override
    public final void recordImpression() {
        super.recordImpression();

        if (DebugConfig.enabled) Log.e("ad_log", "recordImpression");
    }

    @Override
    public final void trackViews(View view, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
        super.trackViews(view, clickableViews, nonClickableViews);

        if (DebugConfig.enabled) Log.e("ad_log", "trackViews");

        // Only a NativeAdView receives the ad; any other root view is tracked by the base class
        // alone.
        if (view instanceof NativeAdView) {
            ((NativeAdView) view).setNativeAd(nativeAd);
        }
    }

    @Override
    public final void untrackView(View view) {
        super.untrackView(view);
        if (DebugConfig.enabled) Log.e("ad_log", "untrackView");
    }
}
