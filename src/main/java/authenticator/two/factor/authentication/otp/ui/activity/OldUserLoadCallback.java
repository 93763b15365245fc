/*
 * Reports the end of a backup sync to the old-user activity. Both outcomes log a line and call
 * onSyncFinished last. The sync state is set only when isResuming is false: 2 on failure, 3 on
 * success. On success, accounts reload before any state change.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.binding.OldUserBinding;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.BackupManager;

public final class OldUserLoadCallback implements BackupManager.StatusCallback {
    public final OldUserActivity activity;
    public final boolean isResuming;
    public final boolean needsRefresh;

    public OldUserLoadCallback(OldUserActivity oldUserActivity, boolean isResuming, boolean needsRefresh) {
        this.activity = oldUserActivity;
        this.isResuming = isResuming;
        this.needsRefresh = needsRefresh;
    }

    @Override
    public final void onFailure() {
        if (!isResuming) {
            OldUserActivity.setSyncState(activity, 2);
        }
        AppLogger.logInfo(StringDecoder.decode("", ""));
        OldUserActivity.onSyncFinished(activity);
    }

    @Override
    public final void onSuccess() {
        String tag = OldUserActivity.TAG;
        activity.loadAccounts();
        // Re-applies the status view's current visibility after loading accounts.
        activity.updateStatusVisibility(((OldUserBinding) activity.binding).statusView.getVisibility());
        if (!isResuming) {
            OldUserActivity.setSyncState(activity, 3);
            // needsRefresh matters only when not resuming. For example, isResuming=true with
            // needsRefresh=true gives neither a state change nor a refresh.
            if (needsRefresh) {
                OldUserActivity.refreshAccounts(activity);
            }
        }
        AppLogger.logInfo(StringDecoder.decode("", ""));
        OldUserActivity.onSyncFinished(activity);
    }
}
