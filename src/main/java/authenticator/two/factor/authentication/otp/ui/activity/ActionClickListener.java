/*
 * Click handler bound to a BaseSubscriptionActivity that chooses its action by kind. Kind 0 logs
 * the click and opens the exit dialog. Any other kind logs the click, sets the current page tag
 * and starts a purchase with both flags true.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import analytics.ViewBindings;
import strings.StringDecoder;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseSubscriptionActivity target;

    public ActionClickListener(BaseSubscriptionActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Only 0 is matched explicitly, so every other value, negative ones included, takes the
        // purchase branch.
        switch (kind) {
            case 0:
                // Dereferencing target here makes a null target fail before anything is logged.
                target.getClass();
                ViewBindings.logClick(target, StringDecoder.decode("", ""), null);
                target.showExitDialog();
                break;
            default:
                target.getClass();
                ViewBindings.logClick(target, StringDecoder.decode("", ""), null);
                target.setCurrentPageTag(StringDecoder.decode("", ""));
                target.startPurchase(true, true);
                break;
        }
    }
}
