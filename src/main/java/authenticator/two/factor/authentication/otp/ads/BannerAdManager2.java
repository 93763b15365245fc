/*
 * Shows the held banner ad inside a given container through one shared instance, which the holder
 * class creates when it is first used. showBannerAd runs a chain of gates: ads enabled, config
 * ready, banner allowed, non-null activity and container, the DeepLinkManager feature off, and an
 * ad that has a view. At the first failed gate it calls AppLogger.initAds and returns. Only after
 * every gate passes does it attach an ActivityAdCallbackM as display listener and place the ad in
 * the container. An exception at that point is printed and logged instead of thrown.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import ads.BaseAdHolder;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.ConfigManager;
import app.util.DeepLinkManager;

public final class BannerAdManager2 extends BaseAdHolder {

    public boolean loading = false;

    /**
     * The tag inherited from the base holder is replaced only when the decoded ID is non-empty;
     * otherwise the base default stays.
     */
    public BannerAdManager2() {
        super();
        String extAdId = StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(extAdId)) {
            adTag = extAdId;
        }
    }

    public static final class InstanceHolder {
        public static final BannerAdManager2 INSTANCE = new BannerAdManager2();
    }

    public static synchronized BannerAdManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void showBannerAd(Activity activity, LinearLayout containerView) {
        StringDecoder.decode("", "");
        AppLogger.initAds();

        // These three gates run only for a non-null activity. A null activity skips them and is
        // turned away by the null check further down.
        if (activity != null) {
            if (!AdHelper.INSTANCE.isAdEnabled(activity)) {
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }
            if (!ConfigManager.getInstance(activity).isReady(activity)) {
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }
            if (!AdHelper.INSTANCE.canShowBanner(activity)) {
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }
        }

        final ActivityAdCallbackM activityAdCallbackM = new ActivityAdCallbackM(activity);
        if (activity == null) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            return;
        }
        if (containerView == null) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            return;
        }
        if (DeepLinkManager.isFeatureEnabled(activity)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            return;
        }
        // The field is read once into a local, so the null check and the calls below all use the
        // same ad object.
        final BannerAd ad = this.ad;
        if (ad == null || ad.getAdView() == null) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            return;
        }
        try {

            ad.displayListener = activityAdCallbackM;
            ad.showIn(activity, containerView);
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("", "");
            e.getMessage();
            AppLogger.initAds();
        }
    }

}
