/*
 * Base for AsyncTasks that show a non-cancelable, FLAG_SECURE ProgressDialog while they run.
 * onPreExecute shows the dialog, onProgressUpdate changes its message and onPostExecute dismisses
 * it, each only while the dialog's activity is neither finishing nor destroyed.
 * executeWithLifecycle can also register an Observer that dismisses the dialog on pause. A
 * subclass that overrides onPostExecute must call super to get the dismissal.
 */
package authenticator.two.factor.authentication.otp.qrdecode;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorActivity;

public abstract class ProgressDialogTask<Params, Result> extends AsyncTask<Params, String, Result> {

    public final ProgressDialog dialog;

    public ProgressDialogTask(PictureSelectorActivity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("");
        // FLAG_SECURE keeps the dialog's window out of screenshots and non-secure displays.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    // Walks the dialog's context chain to its activity and checks that the activity is still usable
    public final boolean isActivityAlive() {
        if (dialog == null || dialog.getContext() == null) {
            return false;
        }
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers until an Activity is reached. The cast below requires the
        // dialog's context chain to end in an Activity.
        while (context != null && !(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (((Activity) context).isFinishing()) {
            return false;
        }
        Context context2 = dialog.getContext();
        while (context2 != null && !(context2 instanceof Activity) && context2 instanceof ContextWrapper) {
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        if (((Activity) context2).isDestroyed()) {
            return false;
        }
        return true;
    }

    @SafeVarargs
    public final void executeWithLifecycle(Lifecycle lifecycle, Params... params) {
        // A null lifecycle only skips the pause observer; the task still runs.
        if (lifecycle != null) {
            lifecycle.addObserver(new Observer(dialog));
        }
        // AsyncTask.execute must be called on the main thread and only once per task instance.
        execute(params);
    }

    /** The picture list's call form of {@link #executeWithLifecycle} (the params as one array). */
    public final void execute(Lifecycle lifecycle, Params[] params) {
        executeWithLifecycle(lifecycle, params);
    }

    @Override
    public void onPostExecute(Result result) {
        if (isActivityAlive()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onPreExecute() {
        if (isActivityAlive()) {
            dialog.show();
        }
    }

    @Override
    public final void onProgressUpdate(String... messages) {
        // Only updates with exactly one message are applied.
        if (messages.length == 1 && isActivityAlive()) {
            dialog.setMessage(messages[0]);
        }
    }

    public static class Observer implements LifecycleObserver {
        public Dialog dialog;

        public Observer(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // Clearing the reference makes later pauses do nothing.
                dialog = null;
            }
        }
    }
}
