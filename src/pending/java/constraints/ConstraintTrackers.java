/*
 * Holds one tracker each for network, battery, storage and idle constraints, all built from the
 * application context and one shared TaskExecutor. getInstance lazily creates a single static
 * instance under the class lock.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ConstraintTrackers {

    public static ConstraintTrackers instance;

    public final NetworkConstraintTracker networkTracker;
    public final BatteryConstraintTracker batteryTracker;
    public final StorageConstraintTracker storageTracker;
    public final IdleConstraintTracker idleTracker;

    public ConstraintTrackers(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        Context appContext = context.getApplicationContext();
        networkTracker = new NetworkConstraintTracker(appContext, taskExecutor);
        batteryTracker = new BatteryConstraintTracker(appContext, taskExecutor);
        storageTracker = new StorageConstraintTracker(appContext, taskExecutor);
        idleTracker = new IdleConstraintTracker(appContext, taskExecutor);
    }

    /**
     * Only the first call's context and taskExecutor are used; later calls return the existing
     * instance and ignore their arguments.
     */
    public static synchronized ConstraintTrackers getInstance(Context context, @NonNull TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers(context, taskExecutor);
        }
        return instance;
    }
}
