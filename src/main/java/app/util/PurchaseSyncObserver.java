/*
 * Reacts to a boolean emission. On true it either runs the supplied DoneCallback or, without one,
 * starts an export: it maps a one-item observable through ActionDispatchHandler, binds it to the
 * view and subscribes an ExportObserver. In both cases it then posts a decoded event and marks
 * SupportHelper enabled unless BackupManager reports every item purchased. A false emission does
 * nothing.
 */
package app.util;

import android.content.Context;

import observer.AdCallback;
import app.rx.bind.RxUtils;
import app.support.SupportHelper;
import strings.StringDecoder;
import app.base.BaseView;
import authenticator.two.factor.authentication.otp.base.event.Event;
import authenticator.two.factor.authentication.otp.ui.activity.ActionDispatchHandler;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseSyncObserver extends AdCallback {
    public final Context context;
    public final BaseView view;
    public final BackupManager.StatusCallback statusCallback;
    public final List items;

    public final BackupManager owner;
    public final BackupManager.DoneCallback doneCallback;

    public PurchaseSyncObserver(BackupManager shardedStorageManager, BackupManager.DoneCallback doneCallback, Context context, BaseView contactCallback, BackupManager.StatusCallback statusCode, ArrayList items) {
        this.owner = shardedStorageManager;
        this.doneCallback = doneCallback;
        this.context = context;
        this.view = contactCallback;
        this.statusCallback = statusCode;
        this.items = items;
    }

    @Override
    public final void onNext(Object o) {
        // The emission must be a Boolean; null or another type throws when cast or unboxed.
        if ((Boolean) o) {
            BackupManager manager = owner;
            Context context = this.context;
            BackupManager.DoneCallback done = this.doneCallback;
            if (done != null) {
                done.onDone();
            } else {
                manager.getClass();
                io.reactivex.Observable source = io.reactivex.Observable.just("");
                ActionDispatchHandler handler = new ActionDispatchHandler(context, 5);
                // The map stage runs ActionDispatchHandler, built with context and 5, on the
                // single empty-string item. RxUtils.bindToView then wraps the stream with the view
                // before ExportObserver subscribes.
                io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, handler);
                ExportObserver exportObserver = new ExportObserver(manager, context, statusCallback);
                RxUtils.bindToView(mapped, view).subscribe(exportObserver);
            }
            Event event = Event.getInstance();
            String eventName = StringDecoder.decode("", "");
            event.getClass();
            Event.post(context, eventName);
            manager.getClass();
            // Checks the items passed in at construction, after the done or export step has
            // started.
            if (!BackupManager.isAllPurchased(items)) {
                SupportHelper.markEnabled(context);
            }
        }
    }
}
