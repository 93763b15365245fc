/*
 * Subscription screen used in the start flow; after its ad step it hands control to StartRouter
 * and finishes. A flag check chooses between AdManager and AppOpenAdManager3 and sets a matching
 * sourceKey. Both listeners end the flow on close, on skip or on a failed completion, while a
 * shown ad or a successful completion waits for a later callback.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdManager;
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager3;

import app.startflow.StartRouter;
import app.support.SupportHelper;
import app.util.AppLogger;

import common.CommonUtils;

import listeners.AdListener;

import strings.StringDecoder;

public class SubscriptionActivityForStartFlow extends BaseSubscriptionActivity {
  static {
    StringDecoder.decode("", "");
  }

  @Override
  public final void showStartFlowAd() {
    if (SupportHelper.isFlag(SubscriptionActivityForStartFlow.this)) {
      CommonUtils.sourceKey = StringDecoder.decode("", "");
      AdManager.getInstance().show(SubscriptionActivityForStartFlow.this, new AdListener() {
        @Override
        public void onAdCompleted(boolean success) {
          // A successful completion leaves ending the flow to onAdClosed or onAdSkipped; only a
          // failed one ends it here.
          if (!success) {
            finishStartFlow(SubscriptionActivityForStartFlow.this);
          }
        }
        @Override
        public void onAdClosed() {
          finishStartFlow(SubscriptionActivityForStartFlow.this);
        }
        @Override
        public void onAdSkipped() {
          finishStartFlow(SubscriptionActivityForStartFlow.this);
        }
        @Override
        public void onAdShown() {

        }
      });
    } else {
      CommonUtils.sourceKey = StringDecoder.decode("", "");
      AppOpenAdManager3.getInstance().show(SubscriptionActivityForStartFlow.this, new AdListener() {
        @Override
        public void onAdCompleted(boolean success) {
          if (!success) {
            finishStartFlow(SubscriptionActivityForStartFlow.this);
          }
        }
        @Override
        public void onAdClosed() {
          finishStartFlow(SubscriptionActivityForStartFlow.this);
        }
        @Override
        public void onAdSkipped() {
          finishStartFlow(SubscriptionActivityForStartFlow.this);
        }
        @Override
        public void onAdShown() {

        }
      });
    }
  }

    @Override
    public final void onSetupContent() {
        // When the same flag check passes, ads are initialised and AdManager.showAdIfAllowed is
        // called during content setup; otherwise setup does nothing.
        if (SupportHelper.isFlag(SubscriptionActivityForStartFlow.this)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            AdManager.getInstance().showAdIfAllowed(this);
        }
    }

    /**
     * Static, so both anonymous listeners can call it with the outer activity; routing is started
     * before the activity finishes.
     */
    public static void finishStartFlow(SubscriptionActivityForStartFlow subscriptionActivityForStartFlow) {
        // 启动流路由并结束当前Activity
        StartRouter.INSTANCE.startRoute(subscriptionActivityForStartFlow, StringDecoder.decode("", ""));
        subscriptionActivityForStartFlow.finish();
    }
}
