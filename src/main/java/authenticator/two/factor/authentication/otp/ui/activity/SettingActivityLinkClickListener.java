/*
 * Click listener for two links in SettingActivity, chosen by index. Index 0 opens webUrlAlt in
 * AuthWebActivity. Any other index reports a dialog event through ViewBindings and then opens
 * webUrl. Either page opens only when WebViewChecker.checkWebView returns false.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import common.ViewBindings;
import strings.StringDecoder;
import app.util.WebViewChecker;

public final class SettingActivityLinkClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int index;

    public SettingActivityLinkClickListener(SettingActivity settingActivity, int i) {
        this.index = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingActivity settingActivity = this.activity;
        switch (i) {
            case 0:
                String url = SettingActivity.webUrl;
                settingActivity.getClass();
                if (!WebViewChecker.checkWebView(settingActivity)) {
                    String path = StringDecoder.decode("", "");
                    AuthWebActivity.launch(settingActivity, SettingActivity.webUrlAlt, path, null);
                    // This break leaves the switch, the same as the return in the default branch.
                    break;
                }
                break;
            default:
                String pageUrl = SettingActivity.webUrl;
                settingActivity.getClass();
                // The ViewBindings call comes before the WebView check, so it runs even when the
                // page does not open.
                ViewBindings.showDialog(settingActivity, StringDecoder.decode("", ""), null);
                if (!WebViewChecker.checkWebView(settingActivity)) {
                    AuthWebActivity.launch(settingActivity, SettingActivity.webUrl, StringDecoder.decode("", ""), null);
                    return;
                }
                return;
        }
    }
}
