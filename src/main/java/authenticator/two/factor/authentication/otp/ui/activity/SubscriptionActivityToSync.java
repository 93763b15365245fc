/*
 * Logs an event on setup, labelled by ActivityNavigator.getEventLabel. When the start-flow ad is
 * requested, a subscribed user gets a TRUE posted to BackupManager.syncRequested and the screen
 * closes with no ad. Any other user sees an ad through ActivityFilter with a ScrollChangeListener
 * in mode 23.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import appconfig.AppConstants;

import authenticator.two.factor.authentication.otp.ad.ActivityFilter;
import authenticator.two.factor.authentication.otp.backup.BackupManager;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

import strings.StringDecoder;

public class SubscriptionActivityToSync extends BaseSubscriptionActivity {

    @Override
    public final void onSetupContent() {
        ActivityNavigator.logEvent(this, StringDecoder.decode("", ""), ActivityNavigator.getEventLabel(this));
    }

    @Override
    public final void showStartFlowAd() {
        if (AppConstants.isSubscribed(this)) {
            BackupManager.INSTANCE.getClass();
            BackupManager.syncRequested.postValue(Boolean.TRUE);
            // Returning right after finish() keeps subscribed users from reaching the ad path.
            finish();
            return;
        }
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        ScrollChangeListener callback = new ScrollChangeListener(this, 23);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }
}
