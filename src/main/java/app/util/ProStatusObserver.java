/*
 * Reacts to a Boolean emission: on true it calls the done callback and, when not every account has
 * its per-account value set, has SupportHelper mark the given context enabled. A false emission
 * does nothing.
 */
package app.util;

import android.content.Context;

import app.support.SupportHelper;
import app.util.BackupManager.DoneCallback;
import authenticator.two.factor.authentication.otp.ui.activity.AccountDoneCallback;
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity;
import observer.AdCallback;

import java.util.ArrayList;
import java.util.List;

public final class ProStatusObserver extends AdCallback {

    public final DoneCallback callback;
    public final List accounts;
    public final Context context;
    public final BackupManager owner;

    public ProStatusObserver(BackupManager backupManager, AccountDoneCallback callback, ArrayList arrayList, SettingActivity context) {
        this.owner = backupManager;
        this.callback = callback;
        this.accounts = arrayList;
        this.context = context;
    }

    @Override
    public final void onNext(Object obj) {
        if (((Boolean) obj)
                .booleanValue()) {
            DoneCallback backupDoneCallback = this.callback;
            if (backupDoneCallback != null) {
                backupDoneCallback.onDone();
            }
            this.owner.getClass();
            // Relies on BackupManager.isAllPurchased, so an empty account list counts as all set
            // and skips the mark.
            if (!BackupManager.isAllPurchased(this.accounts)) {
                SupportHelper.markEnabled(this.context);
            }
        }

    }
}
