/*
 * Runnable that, when run, fades out the ad layout of the NewUserActivity it was built with, the
 * same step NewUserDataSubscriber takes for an empty list.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

public final class NewUserRefreshRunnable implements Runnable {
    public final NewUserActivity activity;

    public NewUserRefreshRunnable(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void run() {
        String key = NewUserActivity.decryptKey;
        this.activity.fadeOutAdLayout();
    }
}
