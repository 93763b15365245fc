/*
 * Runs a loader's work on a ModernAsyncTask executor, tracking at most one current task and one
 * task whose cancellation is still finishing. executeTask starts the current task only while no
 * cancelled task is pending. When the cancelled task reports back through b or c, it clears
 * cancellingTask and calls executeTask, so the waiting task starts next. c hands the current
 * task's result to the listener unless the loader is stopped.
 */
package loader;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.ModernAsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import loadermanager.LoaderRegistry;
import tracking.TrackedTask;

public abstract class AsyncLoader<D> extends Loader<D> {
    /**
     * Set by cancelLoad when a cancel succeeds. While it is non-null, executeTask starts nothing.
     */
    public volatile AsyncLoader<D>.LoadTask cancellingTask;
    public final Executor executor;
    /**
     * Current task; cancelLoad nulls it, and c clears it after delivering.
     */
    public volatile AsyncLoader<D>.LoadTask task;

    public AsyncLoader(Context context) {
        super(context);
        this.executor = ModernAsyncTask.f;
    }

    // Starts the pending task unless a cancelled one is still finishing.
    public final void executeTask() {
        if (this.cancellingTask == null && this.task != null) {
            this.task.getClass();
            AsyncLoader<D>.LoadTask task = this.task;
            Executor executor2 = this.executor;
            // A task runs only once. Ordinal 1 is reported as already running, ordinal 2 as
            // already executed, and any other non-pending status as impossible.
            if (task.c != ModernAsyncTask.Status.PENDING) {
                int ordinal = task.c.ordinal();
                if (ordinal == 1) {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                } else if (ordinal != 2) {
                    throw new IllegalStateException("We should never reach this state");
                } else {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
            } else {
                // The status moves to RUNNING before submission, so a second executeTask on the
                // same task throws instead of submitting twice.
                task.c = ModernAsyncTask.Status.RUNNING;
                task.a.a = null;
                executor2.execute(task.b);
            }
        }
    }

    public final class LoadTask extends ModernAsyncTask<Void, Void, D> implements Runnable {
        /**
         * Count of one, released in the finally of both b and c, so a waiter is freed whether the
         * task finished or was cancelled, even if delivery throws.
         */
        public final CountDownLatch doneSignal;

        public LoadTask() {
            this.doneSignal = new CountDownLatch(1);
        }

        @Override
        public final void a(Object[] objArr) {
            try {
                AsyncLoader asyncLoader = AsyncLoader.this;
                asyncLoader.getClass();
                // The enclosing loader must be a TrackedTask; otherwise this throws
                // ClassCastException.
                TrackedTask trackedTask = (TrackedTask) asyncLoader;
                Iterator it = trackedTask.clients.iterator();
                int i = 0;
                while (it.hasNext()) {
                    if (((GoogleApiClient) it.next()).maybeSignIn(trackedTask)) {
                        i++;
                    }
                }
                try {
                    trackedTask.semaphore.tryAcquire(i, 5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            } catch (OperationCanceledException e2) {
                // A cancellation exception is dropped once cancelLoad has set the task's flag;
                // otherwise it propagates.
                if (!d.get()) {
                    throw e2;
                }
            }
        }

        @Override
        public final void b(D obj) {
            try {
                AsyncLoader asyncLoader = AsyncLoader.this;
                // Only the task that cancelLoad parked here unblocks the loader and starts the
                // waiting task.
                if (asyncLoader.cancellingTask == this) {
                    SystemClock.uptimeMillis();
                    asyncLoader.cancellingTask = null;
                    asyncLoader.executeTask();
                }
            } finally {
                this.doneSignal.countDown();
            }
        }

        @Override
        public final void c(D obj) {
            try {
                AsyncLoader asyncLoader = AsyncLoader.this;
                // A result from a task that is no longer current is not delivered. If it was the
                // cancelling task, it unblocks the next one as in b.
                if (asyncLoader.task != this) {
                    if (asyncLoader.cancellingTask == this) {
                        SystemClock.uptimeMillis();
                        asyncLoader.cancellingTask = null;
                        asyncLoader.executeTask();
                    }
                } else if (!asyncLoader.stopped) {
                    SystemClock.uptimeMillis();
                    asyncLoader.task = null;
                    OnLoadCompleteListener<D> onLoadCompleteListener = asyncLoader.listener;
                    if (onLoadCompleteListener != null) {
                        LoaderRegistry.DeliverableLoader deliverableLoader = (LoaderRegistry.DeliverableLoader) onLoadCompleteListener;
                        // Deliver synchronously on the main thread, otherwise post it there.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            deliverableLoader.i(obj);
                        } else {
                            deliverableLoader.j(obj);
                        }
                    }
                }
            } finally {
                this.doneSignal.countDown();
            }
        }

        @Override
        public final void run() {
            // As a Runnable, this task just re-runs executeTask on its loader.
            AsyncLoader.this.executeTask();
        }
    }
}
