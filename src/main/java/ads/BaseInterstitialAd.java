/*
 * Base for a full-screen native ad loader that keeps two slots: pendingAd, which createAd fills
 * and which is then loaded, and ad, the loaded one. loadAd answers onNoAdAvailable if the feature
 * check is on, a load is already pending, a ready ad exists while loading is false, or createAd
 * produced nothing. Otherwise it picks the AdChoices placement and loads pendingAd through a
 * FullscreenLoadListener, which moves pendingAd into ad on success and clears it on failure.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import listeners.LoadListener;
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.DeepLinkManager;
import strings.StringDecoder;

public abstract class BaseInterstitialAd {
    public BaseNativeAd ad;
    public BaseNativeAd pendingAd;
    public boolean loading;
    {
        StringDecoder.decode("", "");
    }

    public final boolean isAdReady() {
        return ad != null && ad.getNativeAd() != null;
    }


    /**
     * Must set pendingAd; if pendingAd is still null afterwards, loadAd reports that no ad is
     * available.
     */
    public abstract void createAd(Context context);

    /**
     * Synchronized on this instance, so two callers cannot both see an empty pendingAd and start
     * separate loads.
     */
    public synchronized void loadAd(Activity activity, LoadListener baseInterstitialLoadCallback) {
        StringDecoder.decode("", "");
        AppLogger.initAds();
        if (DeepLinkManager.isFeatureEnabled(activity)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            baseInterstitialLoadCallback.onNoAdAvailable();
            return;
        }
        BaseNativeAd interstitial = pendingAd;
        if ((interstitial != null ? 1 : 0) != 0) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            baseInterstitialLoadCallback.onNoAdAvailable();
            return;
        } else if (isAdReady() && (!isAdReady() || !loading)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            baseInterstitialLoadCallback.onNoAdAvailable();
            return;
        } else {
            createAd(activity);
            if (pendingAd == null) {
                StringDecoder.decode("", "");
                AppLogger.initAds();
                baseInterstitialLoadCallback.onNoAdAvailable();
                return;
            }
            // Pick the load mode before requesting the ad
            if (!AndroidUtils.isRtl(activity)) {
                AdHelper.INSTANCE.getClass();
                if (!AdHelper.adsBlocked) {
                    pendingAd.setAdChoicesPlacement(1);
                } else {
                    pendingAd.setAdChoicesPlacement(0);
                }
            } else {
                pendingAd.setAdChoicesPlacement(0);
            }
            // Requires this instance to be an InterstitialAdManager2, since the listener's
            // constructor takes that type.
            pendingAd.load(activity, new FullscreenLoadListener((InterstitialAdManager2) this, baseInterstitialLoadCallback));
            System.currentTimeMillis();
        }
    }


}
