/*
 * Base loader holding the application context, an id, a completion listener and four state flags.
 * cancelLoad casts this to AsyncLoader and works on its task fields.
 */
package loader;

import android.content.Context;


import textutil.ObjectFormatter;

public class Loader<D> {
    public final Context context;
    public int id;
    public OnLoadCompleteListener<D> listener;
    public boolean abandoned = false;
    public boolean stopped = false;
    /**
     * Starts true; every other flag starts false.
     */
    public boolean reset = true;
    public boolean contentChanged = false;

    public interface OnLoadCompleteListener<D> {
    }

    public Loader(Context context2) {
        // The application context is stored, so the loader never keeps the caller's activity.
        this.context = context2.getApplicationContext();
    }

    // Only meaningful for AsyncLoader instances.
    public final void cancelLoad() {
        // Calling this on a loader that is not an AsyncLoader throws ClassCastException.
        AsyncLoader asyncLoader = (AsyncLoader) this;
        if (asyncLoader.task != null) {
            if (!asyncLoader.abandoned) {
                asyncLoader.contentChanged = true;
            }
            // While an earlier cancel is still finishing, the current task is dropped without
            // being cancelled; it never runs, since only task is executed.
            if (asyncLoader.cancellingTask != null) {
                asyncLoader.task.getClass();
                asyncLoader.task = null;
                return;
            }
            asyncLoader.task.getClass();
            AsyncLoader<D>.LoadTask loadTask = asyncLoader.task;
            loadTask.d.set(true);
            // cancel(false) does not interrupt running work. On success the task becomes
            // cancellingTask and blocks new tasks until it reports back.
            if (loadTask.b.cancel(false)) {
                asyncLoader.cancellingTask = asyncLoader.task;
            }
            asyncLoader.task = null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        ObjectFormatter.appendClassTag(sb, this);
        return sb.append(" id=").append(this.id).append("}").toString();
    }
}
