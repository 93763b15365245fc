/*
 * Serves SettingActivity in two roles. As an RxJava Function it ignores its input and returns the
 * account list from the database's AccountDao. As a LiveData Observer it reacts to a Boolean: true
 * shows the backup entry and, if pendingFlag is set, starts the update flow, while false hides the
 * sign-in view.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import androidx.lifecycle.Observer;

import app.binding.SettingBinding;
import dao.AccountDao;
import database.DatabaseProvider;
import io.reactivex.functions.Function;
import strings.StringDecoder;
import app.state.UpgradeManager;
import app.util.AppLogger;
import android.view.View;

public final class SettingActivityObserver implements Function, Observer {
    public final SettingActivity activity;

    public SettingActivityObserver(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final Object apply(Object obj) {
        SettingActivity videoServer = this.activity;
        videoServer.getClass();
        return ((AccountDao) DatabaseProvider.getDatabase(videoServer).accountDao()).getAccounts();
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        SettingActivity videoServer2 = this.activity;
        videoServer2.getClass();
        AppLogger.logError(StringDecoder.decode("", "") + value);
        // Auto-unboxing means a null value would throw here, so the observed data must be
        // non-null.
        if (value) {
            videoServer2.showBackupEntry();
            if (videoServer2.pendingFlag) {
                UpgradeManager.INSTANCE.getClass();
                UpgradeManager.startUpdateFlow(videoServer2);
                // pendingFlag is cleared after the flow starts, so a later true value shows the
                // backup entry without starting the flow again.
                videoServer2.pendingFlag = false;
            }
            return;
        }
        ((SettingBinding) videoServer2.binding).signInView.setVisibility(View.GONE);
    }
}
