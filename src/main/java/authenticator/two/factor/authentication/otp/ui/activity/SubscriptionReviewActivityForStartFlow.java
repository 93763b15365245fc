/*
 * Review screen used in the start flow. When SupportHelper.isFlagSet is true, onSetupContent
 * preloads an AdManager ad and closePage shows it; otherwise closePage shows an AppOpenAdManager
 * ad. In either case the listener calls completeFlow when the ad fails, closes or reports an
 * unsuccessful result.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdManager;
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager;
import listeners.AdListener;
import app.startflow.StartRouter;
import strings.StringDecoder;
import app.support.SupportHelper;
import tracking.ViewBindings;
import app.util.AppLogger;

public class SubscriptionReviewActivityForStartFlow extends SubscriptionReviewActivity2 {
    static {
        StringDecoder.decode("", "");
    }

    @Override
    public final void onSetupContent() {
        // The preload here pairs with show() in closePage, and both check the same flag. If the
        // flag changes in between, closePage takes the AppOpenAdManager branch, which has no
        // matching preload here.
        if (SupportHelper.isFlagSet(this)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            AdManager adManager;
            // The holder's instance is read while holding the AdManager class lock.
            synchronized (AdManager.class) {
                adManager = AdManager.Holder.instance;
            }
            adManager.load(this);
        }
    }

    @Override
    public final void closePage() {
        if (SupportHelper.isFlagSet(this)) {
            ViewBindings.adPlacement = StringDecoder.decode("", "");
            AdManager adManager;
            synchronized (AdManager.class) {
                adManager = AdManager.Holder.instance;
            }
            adManager.show(this, new AdListener() {
                @Override
                public final void onAdFailed() {
                    completeFlow(SubscriptionReviewActivityForStartFlow.this);
                }
                @Override
                public final void onAdClosed() {
                    // 广告结束才去StartRouter
                    completeFlow(SubscriptionReviewActivityForStartFlow.this);
                }
                @Override
                public final void onAdResult(boolean success) {
                    if (!success) {
                        completeFlow(SubscriptionReviewActivityForStartFlow.this);
                    }
                }

                @Override
                public final void onAdShown() {
                }
            });
        } else {
            ViewBindings.adPlacement = StringDecoder.decode("", "");

            // Same completion rules as the branch above, but with the app-open ad and no preload.
            AppOpenAdManager.getInstance().show(this, new AdListener() {
                @Override
                public final void onAdFailed() {
                    completeFlow(SubscriptionReviewActivityForStartFlow.this);
                }
                @Override
                public final void onAdResult(boolean success) {
                    if (!success) {
                        completeFlow(SubscriptionReviewActivityForStartFlow.this);
                    }
                }

                @Override
                public final void onAdClosed() {
                    completeFlow(SubscriptionReviewActivityForStartFlow.this);
                }

                @Override
                public final void onAdShown() {
                }

            });
        }
    }

    /**
     * Static so both anonymous listeners can call it with the outer instance. It starts the route
     * first and then finishes this activity.
     */
    public static void completeFlow(SubscriptionReviewActivityForStartFlow subscriptionFlow) {
        String route = StringDecoder.decode("", "");
        StartRouter.startRoute(subscriptionFlow, route);
        subscriptionFlow.finish();
    }
}
