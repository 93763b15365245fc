/*
 * Opens the soft keyboard for the guide search field whenever a touch reaches the view it is
 * attached to.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import app.util.KeyboardUtils;

public final class GuideTouchListener implements View.OnTouchListener {
    public final FA2GuideActivity activity;

    public GuideTouchListener(FA2GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.showKeyboard(activity.binding.searchEdit);
        // Returning false leaves the touch unconsumed, so the view still handles focus and clicks
        // itself.
        return false;
    }
}
