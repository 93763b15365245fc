/*
 * Handles the scan entry for returning users. Unlike the new-user variant, both camera-request
 * hooks skip logging and the ad-skip check. They set ActivityNavigator.clickSource and always show
 * an ad through ActivityFilter with an OldUserScanAction callback: mode 1 for requestCameraAccess
 * and 0 for the on-resume path. Help opens through ActivityNavigator.showHelp.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ad.ActivityFilter;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

import strings.StringDecoder;

public class ScanActivityNoGuideOldUser extends DialogClickAction {

    @Override
    public final void requestCameraAccess() {
        ActivityNavigator.clickSource = StringDecoder.decode("", "");
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        OldUserScanAction callback = new OldUserScanAction(this, 1);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }

    @Override
    public final void requestCameraAccessOnResume() {
        ActivityNavigator.clickSource = StringDecoder.decode("", "");
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        OldUserScanAction callback = new OldUserScanAction(this, 0);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void openHelp() {
        ActivityNavigator.showHelp(this, StringDecoder.decode("", ""), null);
    }
}
