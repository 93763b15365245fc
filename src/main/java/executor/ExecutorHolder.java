package executor;

import java.util.concurrent.Executor;

/** The executor that queued tasks run on (app.util.TaskRunnable). */
public class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
