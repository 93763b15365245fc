package executor;

import app.executor.TaskRunner;

/** The queue of tasks of an {@link ExecutorHolder}. */
public final class TaskQueue {
    private TaskQueue() {
    }

    /** One queued task's entry: the runner that hears of its failure. */
    public static class Entry extends TaskRunner.Worker {
        public Entry(TaskRunner runner) {
            super(runner);
        }
    }
}
