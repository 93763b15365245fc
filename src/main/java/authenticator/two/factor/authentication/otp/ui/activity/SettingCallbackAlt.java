/*
 * RetainHost implementation holding a SettingActivity reference; it declares no methods of its
 * own.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.BackupRetainDialog;

public final class SettingCallbackAlt implements BackupRetainDialog.RetainHost {
    public final SettingActivity activity;
    public SettingCallbackAlt(SettingActivity activity) {
        this.activity = activity;
    }
}
