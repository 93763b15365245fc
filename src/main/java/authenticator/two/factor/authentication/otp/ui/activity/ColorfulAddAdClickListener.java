/*
 * Debounced click handler on ColorfulAddActivity that records an analytics event and sets the
 * shared last-source marker. It then asks AdHelper to show an ad, passing a
 * SwitchableAdCallbackHandler of kind 1 that wraps this listener and receives the ad result.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.util.DebouncedClickListener;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import analytics.ViewBindings;
import strings.StringDecoder;

public final class ColorfulAddAdClickListener extends DebouncedClickListener {
    public final ColorfulAddActivity activity;

    public ColorfulAddAdClickListener(ColorfulAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        String str = StringDecoder.decode("", "");
        int i = ColorfulAddActivity.DEFAULT_MODE;
        ViewBindings.trackEvent(activity, StringDecoder.decode("", ""), str);
        // lastSource is static, so this value stays set for any code that reads it after this
        // click.
        ViewBindings.lastSource = StringDecoder.decode("", "");
        AdHelper adHelper = AdHelper.INSTANCE;
        // Kind 1 selects the handler's branch for this listener, and the listener itself is passed
        // so the handler can reach the activity.
        SwitchableAdCallbackHandler switchableAdCallbackHandler = new SwitchableAdCallbackHandler(this, 1);
        adHelper.getClass();
        AdHelper.showAd(activity, switchableAdCallbackHandler);
    }
}
