/*
 * Reacts to a tap on a guide list entry. It records an event keyed by the entry's name, then opens
 * AuthWebActivity with the entry's url and name.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter;
import model.GuideAccountEntity;
import strings.StringDecoder;
import app.util.WebViewChecker;

public final class ColorfulAddItemClickListener implements Fa2GuideAdapter.OnItemClickListener {
    public final ColorfulAddActivity activity;

    public ColorfulAddItemClickListener(ColorfulAddActivity colorfulAddActivity) {
        this.activity = colorfulAddActivity;
    }

    @Override
    public final void onItemClick(GuideAccountEntity guideAccountEntity) {
        String edit = guideAccountEntity.name;
        int mode = ColorfulAddActivity.DEFAULT_MODE;
        ColorfulAddActivity pinManageActivity = this.activity;
        pinManageActivity.trackEvent(edit);
        pinManageActivity.getClass();
        // When checkWebView returns true the launch is skipped, so no web screen opens for the
        // tapped entry.
        if (!WebViewChecker.checkWebView(pinManageActivity)) {
            AuthWebActivity.launch(pinManageActivity, guideAccountEntity.url, StringDecoder.decode("", ""), guideAccountEntity.name);
        }
    }
}
