/*
 * Callback for the guide-help dialog. Cancel does nothing, while guide me opens FA2GuideActivity
 * through startClearTop, using the scan activity as context and a decoded string as the argument.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.GuideHelpDialog;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.WebViewChecker;

/** Guide me listener. */
public final class FA2GuideProceedListener implements GuideHelpDialog.GuideHelpCallback {
  public final BaseScanActivity activity;

  public FA2GuideProceedListener(BaseScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {}

  @Override
  public final void onGuideMe() {
    BaseScanActivity a = activity;
    // A true result from checkWebView ends the handler before any navigation, so in that case the
    // guide activity is never started.
    if (WebViewChecker.checkWebView(a)) return;
    if (!SupportHelper.isFlagSetCompat(a)) {
      FA2GuideActivity.startClearTop(a, StringDecoder.decode("", ""));
    } else {
      FA2GuideActivity.startClearTop(a, StringDecoder.decode("", ""));
    }
  }
}
