/*
 * Debounced click handler on ColorfulAddActivity that records an analytics event and the last
 * source, then branches on a permission check. Without the permission, it asks the system for it
 * with request code 107 and stamps the time of the request. With the permission granted, it shows
 * an ad through a SwitchableCallbackHandler of kind 1 that wraps this listener.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import analytics.ViewBindings;
import strings.StringDecoder;

public final class ColorfulAddClickListener3 extends DebouncedClickListener {
    public final ColorfulAddActivity activity;

    public ColorfulAddClickListener3(ColorfulAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        String str = StringDecoder.decode("", "");
        int i = ColorfulAddActivity.DEFAULT_MODE;
        ViewBindings.trackEvent(activity, StringDecoder.decode("", ""), str);
        ViewBindings.lastSource = StringDecoder.decode("", "");
        if (!PermissionHelper.isGranted(activity)) {
            // The system answer arrives in the activity's onRequestPermissionsResult with code
            // 107, so that handler must check the same number.
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("", "")}, 107);
            // Stored in a static field of PermissionRequireDialog, so the moment of this request
            // is visible to code outside this listener.
            PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
        } else {
            // The ad is shown only when the permission is already granted; a click that triggers
            // the request shows no ad.
            AdHelper adHelper = AdHelper.INSTANCE;
            SwitchableCallbackHandler switchableCallbackHandler = new SwitchableCallbackHandler(this, 1);
            adHelper.getClass();
            AdHelper.showAd(activity, switchableCallbackHandler);
        }
    }
}
