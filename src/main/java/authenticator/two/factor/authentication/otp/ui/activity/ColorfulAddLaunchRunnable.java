/*
 * Runs the consent request for the colorful add screen and routes its result back to that screen.
 * A positive result fills the guide list and a negative one shows the load-failed state.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import common.ConsentManager;

public final class ColorfulAddLaunchRunnable implements Runnable {
    public final ColorfulAddActivity activity;

    public ColorfulAddLaunchRunnable(ColorfulAddActivity colorfulAddActivity) {
        this.activity = colorfulAddActivity;
    }

    @Override
    public final void run() {
        ConsentManager.getInstance(null).requestConsent(new ConsentManager.ConsentCallback() {
            @Override
            public final void onResult(boolean z) {
                ColorfulAddLaunchRunnable colorfulAddLaunchRunnable = ColorfulAddLaunchRunnable.this;
                ColorfulAddActivity colorfulAddActivity = colorfulAddLaunchRunnable.activity;
                int mode = ColorfulAddActivity.DEFAULT_MODE;
                // The skeleton is hidden before the branch, so neither outcome leaves the
                // placeholder on screen.
                colorfulAddActivity.hideSkeleton();
                if (z) {
                    colorfulAddLaunchRunnable.activity.populateGuideList();
                } else {
                    ColorfulAddActivity.showLoadFailed(colorfulAddLaunchRunnable.activity);
                }
            }
        });
    }
}
