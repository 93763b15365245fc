/*
 * Ad callback whose onAction runs one of three navigation steps by kind, casting target to the
 * matching type. Kind 0 opens PictureSelectorActivity from a ColorfulAddClickListener4's activity,
 * kind 1 opens it from a ScanActivityOldUser, and any other kind finishes a SubscriptionActivity.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import ads.AdCallback;

public final class NavigationCallback implements AdCallback {
    public final int kind;
    /**
     * Typed as Object, so a target that does not match its kind fails with ClassCastException only
     * when onAction runs, not when the callback is built.
     */
    public final Object target;

    public NavigationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 0:
                ColorfulAddClickListener4 clickListener = (ColorfulAddClickListener4) target;
                clickListener.getClass();
                clickListener.activity.startActivity(new Intent(clickListener.activity, PictureSelectorActivity.class));
                break;
            case 1:
                ScanActivityOldUser scanActivity = (ScanActivityOldUser) target;
                scanActivity.getClass();
                scanActivity.startActivity(new Intent(scanActivity, PictureSelectorActivity.class));
                break;
            default:
                ((SubscriptionActivity) target).finish();
                break;
        }
    }
}
