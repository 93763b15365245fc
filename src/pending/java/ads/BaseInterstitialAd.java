package ads;

import android.app.Activity;
import android.content.Context;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfig$callback$1$loadAd$4;
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2;
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2.InterstitialAdUnitId;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.DeepLinkManager;
import strings.StringDecoder;

public abstract class BaseInterstitialAd {
    public CloseClickListener ad;
    public InterstitialAdUnitId pendingAd;
    public boolean loading;
    {
        StringDecoder.decode("", "");
    }

    public final boolean isAdReady() {
        return ad != null && ad.loadedAd != null;
    }


    public abstract void createAd(Context context);

    public synchronized void showAd(Activity activity, FlutterEncryptConfig$callback$1$loadAd$4 baseInterstitialLoadCallback) {
        StringDecoder.decode("", "");
        AppLogger.initAds();
        if (DeepLinkManager.isFeatureEnabled(activity)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            baseInterstitialLoadCallback.onNoAdAvailable();
            return;
        }
        InterstitialAdUnitId interstitial = pendingAd;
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
                    pendingAd.loadState = 1;
                } else {
                    pendingAd.loadState = 0;
                }
            } else {
                pendingAd.loadState = 0;
            }
            pendingAd.loadAd(activity, new FullscreenLoadListener((InterstitialAdManager2) this, baseInterstitialLoadCallback));
            System.currentTimeMillis();
        }
    }


}
