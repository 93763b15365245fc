/*
 * Answers the guide help dialog on the picture selector screen. Choosing guide opens
 * FA2GuideActivity through startClearTop unless WebViewChecker returns true, and cancel does
 * nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.GuideHelpDialog;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.WebViewChecker;

public final class PictureSelectorPermissionCallback implements GuideHelpDialog.GuideHelpCallback {
    public final PictureSelectorActivity activity;

    public PictureSelectorPermissionCallback(PictureSelectorActivity pictureSelectorActivity) {
        this.activity = pictureSelectorActivity;
    }

    @Override
    public final void onGuideMe() {
        PictureSelectorActivity launchGuide = this.activity;
        launchGuide.getClass();
        if (!WebViewChecker.checkWebView(launchGuide)) {
            launchGuide.getClass();
            // The SupportHelper flag decides which of the two decoded arguments goes to
            // startClearTop, and both branches open the same activity.
            if (!SupportHelper.isFlagSetCompat(launchGuide)) {
                FA2GuideActivity.startClearTop(launchGuide, StringDecoder.decode("", ""));
            } else {
                FA2GuideActivity.startClearTop(launchGuide, StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
