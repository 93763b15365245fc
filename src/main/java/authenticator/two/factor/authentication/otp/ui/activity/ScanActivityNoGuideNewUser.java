/*
 * Handles the scan entry for new users. Both camera-request hooks set
 * ActivityNavigator.clickSource and log an event unless the ThemeUtils flag is set. When
 * DimensionUtil.shouldSkipAd allows, they call the next step directly. Otherwise they show an ad
 * through ActivityFilter with a NewUserScanAction callback: mode 1 for requestCameraAccess and 0
 * for the on-resume variant. The next steps, openScanOrManualAdd and startScanForResult, set
 * actionSource and pick the BackupActions flow only when the flag is unset and BackupPreferences
 * asks for the alternate flow.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ad.ActivityFilter;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;
import authenticator.two.factor.authentication.otp.util.BackupActions;
import authenticator.two.factor.authentication.otp.util.DimensionUtil;
import authenticator.two.factor.authentication.otp.util.BackupPreferences;
import authenticator.two.factor.authentication.otp.util.ThemeUtils;

import strings.StringDecoder;

public class ScanActivityNoGuideNewUser extends DialogClickAction {

    @Override
    public final void requestCameraAccess() {
        // clickSource is a static field that is set before the ad or the next step runs, so
        // whatever runs next can read it.
        ActivityNavigator.clickSource = StringDecoder.decode("", "");
        if (!ThemeUtils.isFlagSet(this)) {
            ActivityNavigator.logEvent(this, StringDecoder.decode("", ""), "");
        }
        // The skip path returns early, so no ad and no callback are created.
        if (DimensionUtil.shouldSkipAd(this)) {
            openScanOrManualAdd();
            return;
        }
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        // Mode 1 marks the plain camera-request path, and mode 0 (used below) marks the on-resume
        // path.
        NewUserScanAction callback = new NewUserScanAction(this, 1);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }

    @Override
    public final void requestCameraAccessOnResume() {
        ActivityNavigator.clickSource = StringDecoder.decode("", "");
        if (!ThemeUtils.isFlagSet(this)) {
            ActivityNavigator.logEvent(this, StringDecoder.decode("", ""), "");
        }
        if (DimensionUtil.shouldSkipAd(this)) {
            startScanForResult();
            return;
        }
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        NewUserScanAction callback = new NewUserScanAction(this, 0);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void openHelp() {
        ActivityNavigator.openHelpPage(this, StringDecoder.decode("", ""), null);
    }

    public final void openScanOrManualAdd() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        // The alternate flow needs both conditions. If either fails, ManuallyAddActivity is opened
        // instead.
        if (!ThemeUtils.isFlagSet(this) && BackupPreferences.getInstance(this).useAlternateFlow()) {
            BackupActions.start(this);
        } else {
            ManuallyAddActivity.start(this);
        }
    }

    public final void startScanForResult() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        if (!ThemeUtils.isFlagSet(this) && BackupPreferences.getInstance(this).useAlternateFlow()) {
            // The result comes back with request code 1001. The other branch opens the scanner
            // directly.
            startActivityForResult(BackupActions.createIntent(this), 1001);
        } else {
            openScanner();
        }
    }
}
