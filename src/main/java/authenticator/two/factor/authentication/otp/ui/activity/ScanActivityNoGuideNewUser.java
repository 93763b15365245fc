package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ad.ActivityFilter;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;
import authenticator.two.factor.authentication.otp.util.BackupActions;
import authenticator.two.factor.authentication.otp.util.DimensionUtil;
import authenticator.two.factor.authentication.otp.util.PreferenceStore;
import authenticator.two.factor.authentication.otp.util.ThemeUtils;

import com.facebook.appevents.m_2;

public class ScanActivityNoGuideNewUser extends DialogClickAction {

    @Override
    public final void requestCameraAccess() {
        ActivityNavigator.clickSource = m_2.e("", "");
        if (!ThemeUtils.isFlagSet(this)) {
            ActivityNavigator.logEvent(this, m_2.e("", ""), "");
        }
        if (DimensionUtil.shouldSkipAd(this)) {
            openScanOrManualAdd();
            return;
        }
        ActivityFilter activityFilter = ActivityFilter.INSTANCE;
        NewUserScanAction callback = new NewUserScanAction(this, 1);
        activityFilter.getClass();
        ActivityFilter.showAd(this, callback);
    }

    @Override
    public final void requestCameraAccessOnResume() {
        ActivityNavigator.clickSource = m_2.e("", "");
        if (!ThemeUtils.isFlagSet(this)) {
            ActivityNavigator.logEvent(this, m_2.e("", ""), "");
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
        ActivityNavigator.openHelpPage(this, m_2.e("", ""), null);
    }

    public final void openScanOrManualAdd() {
        ActivityNavigator.actionSource = m_2.e("", "");
        if (!ThemeUtils.isFlagSet(this) && PreferenceStore.getInstance(this).useAlternateFlow()) {
            BackupActions.start(this);
        } else {
            ManuallyAddActivity.start(this);
        }
    }

    public final void startScanForResult() {
        ActivityNavigator.actionSource = m_2.e("", "");
        if (!ThemeUtils.isFlagSet(this) && PreferenceStore.getInstance(this).useAlternateFlow()) {
            startActivityForResult(BackupActions.createIntent(this), 1001);
        } else {
            openScanner();
        }
    }
}
