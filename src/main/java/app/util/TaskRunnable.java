/*
 * Runs one of two jobs chosen by kind, with owner, callback and payload cast to that job's types.
 */
package app.util;

import android.app.Activity;

import executor.ExecutorHolder;
import executor.TaskQueue;
import purchase.ErrorListener;

import java.util.List;

public final class TaskRunnable implements Runnable {

    /**
     * 0 pairs an Activity, an ErrorListener and a purchase list; any other value pairs an
     * ExecutorHolder, a Runnable and a TaskQueue.Entry. A mismatched pairing fails with
     * ClassCastException when run.
     */
    public final int kind;

    public final Object owner;

    public final Object callback;

    public final Object payload;

    public TaskRunnable(Object owner, int kind, Object callback, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object payload = this.payload;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Activity activity = (Activity) owner;
                ErrorListener errorListener = (ErrorListener) callback;
                List list = (List) payload;
                // The feature is enabled even when no listener was given.
                DeepLinkManager.setFeatureEnabled(activity, true);
                if (errorListener != null) {
                    errorListener.onSuccess(list);
                    return;
                }
                return;
            default:
                ExecutorHolder executorHolder = (ExecutorHolder) owner;
                Runnable runnable = (Runnable) callback;
                TaskQueue.Entry entry = (TaskQueue.Entry) payload;
                executorHolder.getClass();
                // Hands the runnable and entry to the holder's executor inside a DispatchTask of
                // kind 1 instead of running them on this thread.
                executorHolder.executor.execute(new DispatchTask(1, runnable, entry));
                return;
        }
    }
}
