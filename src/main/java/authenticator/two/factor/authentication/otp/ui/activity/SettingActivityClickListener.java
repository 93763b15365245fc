/*
 * Click listener shared by views of SettingActivity and told apart by index. Index 0 runs
 * checkOldUserAndExit. Any other index applies the stored language locale, swaps any visible
 * dialog for a new LanguageDialog, and reports a dialog event through ViewBindings.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import authenticator.two.factor.authentication.otp.util.LanguageUtils;
import common.ViewBindings;
import app.dialog.LanguageDialog;
import state.NetworkState;
import strings.StringDecoder;
import app.util.AppLogger;

public final class SettingActivityClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int index;

    public SettingActivityClickListener(SettingActivity settingActivity, int i) {
        this.index = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingActivity settingActivity = this.activity;
        switch (i) {
            case 0:
                String url = SettingActivity.webUrl;
                settingActivity.checkOldUserAndExit();
                return;
            default:
                String pageUrl = SettingActivity.webUrl;
                // The locale and dialog steps are skipped while the activity is finishing or
                // destroyed, because a dialog cannot be shown on it; the ViewBindings call below
                // still runs.
                if (!settingActivity.isFinishing() && !settingActivity.isDestroyed()) {
                    LanguageUtils.applyLocale(settingActivity, NetworkState.getInstance(settingActivity).language, false);
                    try {
                        // cancel sits inside the try, so an error while closing the old dialog is
                        // logged and the new dialog still opens.
                        if (settingActivity.progressDialog != null && settingActivity.progressDialog.isShowing()) {
                            settingActivity.progressDialog.cancel();
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    // The new LanguageDialog replaces the old reference in progressDialog, so only
                    // one dialog is tracked at a time.
                    settingActivity.progressDialog = new LanguageDialog(settingActivity);
                    settingActivity.progressDialog.show();
                }
                ViewBindings.showDialog(settingActivity, StringDecoder.decode("", ""), null);
                return;
        }
    }
}
