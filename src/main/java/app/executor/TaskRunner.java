package app.executor;

/**
 * Runs queued tasks on an executor (app.util.TaskRunnable / DispatchTask): a task that throws is
 * reported to its runner's {@link #onFailure}.
 */
public abstract class TaskRunner {
    public abstract void onFailure(Exception e);

    /** What a queued task carries along. */
    public interface Listener {
    }

    /** A queued task's entry: the runner it reports to. */
    public static class Worker implements Listener {
        public final TaskRunner runner;

        public Worker(TaskRunner runner) {
            this.runner = runner;
        }
    }
}
