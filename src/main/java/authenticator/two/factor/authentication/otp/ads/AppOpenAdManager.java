/*
 * Process-wide lifecycle observer that decides on each return to the foreground whether to show an
 * app-open ad, and logs ad clicks made before the return. ProcessLifecycleOwner calls onStart,
 * then onResume, and later onPause and onStop. started is true only between onStart and onPause,
 * so a resume that follows only a pause shows no ad. onResume checks the static gates below
 * together with AdHelper and config state. It then shows the AdManager2 ad with an
 * ActivityAdCallback.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;
import authenticator.two.factor.authentication.otp.ui.activity.GuideActivity;
import authenticator.two.factor.authentication.otp.ui.activity.GuideLanguageActivity;
import authenticator.two.factor.authentication.otp.ui.activity.SplashActivity;

import authenticator.two.factor.authentication.otp.MyApp;
import authenticator.two.factor.authentication.otp.ad.AdManager2;

import app.base.ActivityCallbacks;

import strings.StringDecoder;

import com.android.billingclient.api.ProxyBillingActivity;
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import remote.ViewBindings;

import app.util.ActivityStack;
import util.AdStatus;
import app.util.AppLogger;
import app.util.ConfigManager;
import app.util.DeepLinkManager;
import app.util.PromptHelper;

public class AppOpenAdManager implements DefaultLifecycleObserver {

    /**
     * While true, onResume shows no app-open ad; this class never sets it.
     */
    public static boolean appOpenShown = false;
    /**
     * This flag and the two after it are only cleared here, in onResume once the show check
     * passes; this class never reads them.
     */
    public static boolean signInFlowActive = false;

    public static boolean billingFlowActive = false;

    public static boolean purchaseFlowActive = false;

    /** The billing sheet of the add screen is up: the app-open ad stays away. */
    public static boolean isBillingFlowActive = false;

    /** A purchase of the paywall is under way. */
    public static boolean isPurchaseFlowActive = false;

    /** The start flow has not ended yet (the splash screen shows its own ad). */
    public static boolean allowShow = true;

    /** The paywalls and the photo picker hold the app-open ad back while they are up. */
    public static boolean canShowAd = true;

    /** The account list holds the app-open ad back (a dialog of its own is up). */
    public static boolean isBlocked = false;

    /** The debug screen's switch for the app-open ad. */
    public static boolean isEnabled = true;

    /** The app is coming back from a permission dialog: the next return shows no app-open ad. */
    public static boolean returningFromPermission = false;

    /** The app-open ad that the paywalls show themselves. */
    public static AdManager2 getInstance() {
        return AdManager2.getInstance();
    }
    /**
     * Set in onStart and cleared in onPause; a required condition for showing in onResume.
     */
    public boolean started = false;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Each instance registers another observer, so a single instance is meant to exist;
     * MyApp.onCreate creates it.
     */
    public AppOpenAdManager() {

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

        AppLogger.logError(StringDecoder.decode("", ""));
        started = false;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // the screen on top has resumed and read the flag: the app is back
        MyApp.isReturningFromBackground = false;
        AppLogger.logError(StringDecoder.decode("", ""));
        // With no top activity the method returns early, before returningFromPermission is
        // cleared, so the permission skip carries over to the next resume.
        Activity topActivity = ActivityStack.SingletonHolder.instance.getTopActivity();
        if (topActivity == null) {

            return;
        }

        // Every condition must hold. Ad, splash, guide, language-guide and feedback screens never
        // get the ad, and the legacy-version config flag must be set.
        boolean canShow = this.started
                && !DeepLinkManager.isFeatureEnabled(topActivity)
                && ConfigManager.getInstance(topActivity).isLegacyVersion()
                && !PromptHelper.wasPromptShown()
                && !AdStatus.busy
                && !appOpenShown
                && !topActivity.isFinishing()
                && !topActivity.isDestroyed()
                && !(topActivity instanceof AdActivity || topActivity instanceof TTBaseActivity)
                && !(topActivity instanceof SplashActivity)
                && !(topActivity instanceof GuideActivity)
                && !(topActivity instanceof GuideLanguageActivity)
                && !(topActivity instanceof FeedBackActivity)
                && allowShow && canShowAd && isEnabled && !isBlocked
                && !isBillingFlowActive && !isPurchaseFlowActive && !returningFromPermission;
        // Cleared after every evaluated resume, whether or not an ad follows, so the permission
        // skip covers one return only.
        returningFromPermission = false;

        if (canShow) {
            // Returns from the sign-in and billing proxy screens only log and clear their own
            // flag; no ad is shown.
            if (topActivity instanceof SignInHubActivity) {

                StringDecoder.decode("", "");
                AppLogger.initAds();
                signInFlowActive = false;
                return;
            }
            if (topActivity instanceof ProxyBillingActivity) {

                StringDecoder.decode("", "");
                AppLogger.initAds();
                purchaseFlowActive = false;
                return;
            }

            // Screens that implement ActivityCallbacks can refuse the ad through allowsOpenAd.
            if ((topActivity instanceof ActivityCallbacks) && !((ActivityCallbacks) topActivity).allowsOpenAd()) {

                signInFlowActive = false;
                billingFlowActive = false;
                purchaseFlowActive = false;
                return;
            }

            signInFlowActive = false;
            billingFlowActive = false;
            purchaseFlowActive = false;

            int requestCount = AdManager2.requestCount;
            AdManager2 openAd;
            synchronized (AdManager2.class) {
                openAd = AdManager2.getInstance();
            }
            int state = AdManager2.state;
            StringDecoder.decode("", "");
            AppLogger.initAds();

            // AdHelper has the final say before showing; a refusal is only logged.
            if (!AdHelper.canShowAd(topActivity)) {
                int currentState = AdManager2.state;
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }

            if (!ConfigManager.getInstance(topActivity).isLegacyVersion()) {
                int currentState = AdManager2.state;
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }

            if ((topActivity instanceof ActivityCallbacks) && !((ActivityCallbacks) topActivity).allowsOpenAd()) {
                int currentState = AdManager2.state;
                StringDecoder.decode("", "");
                AppLogger.initAds();
                return;
            }

            // The ad source is recorded in ViewBindings before show is called.
            ViewBindings.adSource = StringDecoder.decode("", "");

            // The callback stamps AdHelper.lastAdTime and the open-ad click flag.
            openAd.show(topActivity, new ActivityAdCallback(topActivity));
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        started = true;

        Activity topActivity = ActivityStack.SingletonHolder.instance.getTopActivity();

        // The full-screen and open-ad click flags are read only on a return on top of an ad
        // activity. The full-screen flag wins, and the other stays set for a later start.
        if ((topActivity instanceof AdActivity) || (topActivity instanceof TTBaseActivity)) {
            if (AdHelper.fullScreenAdClicked) {
                ViewBindings.logAdEvent(topActivity, StringDecoder.decode("", ""));
                AdHelper.fullScreenAdClicked = false;
            } else if (AdHelper.openAdClicked) {
                ViewBindings.logOpenAdEvent(topActivity, StringDecoder.decode("", ""));
                AdHelper.openAdClicked = false;
            }
        }

        // At most one of these flags is logged and cleared per start, in this order; the rest wait
        // for later starts.
        if (AdHelper.rewardAdClicked) {

            ViewBindings.logEventWithExtra(topActivity, StringDecoder.decode("", ""), ViewBindings.extra);
            AdHelper.rewardAdClicked = false;
        } else if (AdHelper.bannerAdClicked) {

            ViewBindings.logEvent(topActivity, StringDecoder.decode("", ""));
            AdHelper.bannerAdClicked = false;
        } else if (AdHelper.nativeAdClicked) {
            ViewBindings.logEvent(topActivity, StringDecoder.decode("", ""));
            AdHelper.nativeAdClicked = false;
        } else if (AdHelper.delegateAdClicked) {
            ViewBindings.logEvent(topActivity, StringDecoder.decode("", ""));
            AdHelper.delegateAdClicked = false;
        } else if (AdHelper.secondaryDelegateAdClicked) {
            ViewBindings.logEvent(topActivity, StringDecoder.decode("", ""));
            AdHelper.secondaryDelegateAdClicked = false;
        } else if (AdHelper.activityAdClicked) {
            ViewBindings.logEvent(topActivity, StringDecoder.decode("", ""));
            AdHelper.activityAdClicked = false;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // onResume clears this flag, so it marks the stretch from process stop to the next resume.
        MyApp.isReturningFromBackground = true;

    }
}
