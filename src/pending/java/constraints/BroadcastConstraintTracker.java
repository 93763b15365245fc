/*
 * Base for constraint trackers fed by system broadcasts. startTracking registers one receiver on
 * the application context with the subclass's intentFilter, and stopTracking unregisters that same
 * receiver. Each non-null intent it receives goes to the subclass's onIntentReceived. Since one
 * receiver object is reused, stopTracking must follow a matching startTracking.
 */
package constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import logging.Logger;

public abstract class BroadcastConstraintTracker<T> extends ConstraintTracker<T> {

    static {
        Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    }

    /**
     * Created once per tracker, so register and unregister always refer to the same receiver.
     */
    public final BroadcastCallback receiver = new BroadcastCallback();

    public BroadcastConstraintTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public final void startTracking() {
        Logger logger = Logger.getInstance();
        String.format("%s: registering receiver", getClass().getSimpleName());
        logger.flush();
        IntentFilter intentFilter = intentFilter();
        // Uses appContext from ConstraintTracker, so the registration isn't tied to an activity's
        // lifetime.
        appContext.registerReceiver(receiver, intentFilter);
    }

    @Override
    public final void stopTracking() {
        Logger logger = Logger.getInstance();
        String.format("%s: unregistering receiver", getClass().getSimpleName());
        logger.flush();
        appContext.unregisterReceiver(receiver);
    }

    @NonNull
    public abstract IntentFilter intentFilter();

    /**
     * Handles intents delivered to the receiver.
     */
    public abstract void onIntentReceived(@NonNull Intent intent);

    /**
     * Receives the broadcasts matching {@link #intentFilter()}.
     */
    private class BroadcastCallback extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, @Nullable Intent intent) {
            // Null intents are dropped, so onIntentReceived never sees null.
            if (intent != null) {
                onIntentReceived(intent);
            }
        }
    }

}
