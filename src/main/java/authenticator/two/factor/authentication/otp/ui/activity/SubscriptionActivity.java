/*
 * Subscription screen variant whose start-flow ad step initialises ads through AppLogger, shows
 * the AdHelper ad and finishes in its callback; content setup adds nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.AppLogger;

import authenticator.two.factor.authentication.otp.ads.AdHelper;

import strings.StringDecoder;

public class SubscriptionActivity extends BaseSubscriptionActivity {
  static {
    StringDecoder.decode("", "");
  }

  @Override
  public final void showStartFlowAd() {
    StringDecoder.decode("",
      "");
    AppLogger.initAds();
    AdHelper.INSTANCE.show(this, this::finish);
  }

  @Override
  public final void onSetupContent() {
  }
}
