/*
 * Runs after a settings backup finishes. It clears BackupManager's pending flag and splits the
 * unpacked data into items, then shows a toast chosen by whether that data is empty or fully
 * purchased. It then maps the items through a DaoTask on the account DAO, with RxUtils schedulers,
 * into a PurchaseSyncObserver. The inner DoneCallback handed to that observer posts two events
 * when invoked. Errors go to the activity's reauth error handler.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.base.event.Event;
import collection.CollectionUtils;
import dao.AccountDao;
import database.AppDatabase;
import app.rx.bind.RxUtils;
import strings.StringDecoder;
import task.DaoTask;
import app.util.BackupManager;
import app.util.PurchaseSyncObserver;
import app.util.StorageUtils;
import app.util.ToastHelper;

import java.util.ArrayList;

public final class SettingBackupCallback implements BackupManager.ErrorCallback {
    public final SettingActivity activity;

    public SettingBackupCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        // pending is cleared before any other work, so it is already false if a later step throws.
        BackupManager.pending = false;
        SettingActivity ctx = activity;
        String data = StorageUtils.unpackAndHash(ctx);
        // The data is split on each character of the separator string. items is built before the
        // emptiness check and feeds the sync below in every branch.
        ArrayList<String> items = CollectionUtils.toArrayList(CollectionUtils.split(data, StringDecoder.decode("", "").toCharArray()));
        // Empty data and fully purchased items show the same success toast, and any other result
        // shows the purchase-query toast.
        if (TextUtils.isEmpty(data)) {
            ToastHelper.showToast(ctx, ctx.getString(R.string.backup_success_toast), StringDecoder.decode("", ""), true);
        } else if (BackupManager.getInstance().isAllPurchased(items)) {
            ToastHelper.showToast(ctx, ctx.getString(R.string.backup_success_toast), StringDecoder.decode("", ""), true);
        } else {
            ToastHelper.showToast(ctx, ctx.getString(R.string.backup_purchase_query_toast), StringDecoder.decode("", ""), true);
        }
        BackupManager manager = BackupManager.getInstance();
        BackupManager.DoneCallback callback = new BackupManager.DoneCallback() {
            @Override
            public final void onDone() {
                String event = StringDecoder.decode("", "");
                Event.getInstance().getClass();
                Event.post(ctx, event);
                String event2 = StringDecoder.decode("", "");
                Event.getInstance().getClass();
                Event.post(ctx, event2);
            }
        };
        AccountDao dao = (AccountDao) AppDatabase.getInstance(ctx).getDao();
        // Observable.just emits the whole list as one item, which ObservableMap passes to the
        // DaoTask. applySchedulers wraps the chain, and subscribe starts it.
        io.reactivex.Observable source = io.reactivex.Observable.just(items);
        DaoTask task = new DaoTask(dao, 0);
        RxUtils.applySchedulers(new io.reactivex.internal.operators.observable.ObservableMap<>(source, task))
                .subscribe(new PurchaseSyncObserver(manager, callback, ctx, null, null, items));
        // The refresh animation is started right after subscribe returns.
        ctx.playRefreshAnimation();
    }

    @Override
    public final void onError(Exception e) {
        // The exception is passed, with the activity, to the shared static reauth handler.
        SettingActivity.handleReauthError(activity, e);
    }
}
