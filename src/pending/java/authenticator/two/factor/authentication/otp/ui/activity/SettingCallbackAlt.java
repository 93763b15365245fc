package authenticator.two.factor.authentication.otp.ui.activity;

import settings.SettingListener;

public final class SettingCallbackAlt implements SettingListener.Callback {
    public final SettingActivity activity;
    public SettingCallbackAlt(SettingActivity activity) {
        this.activity = activity;
    }
}
