package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.ValueListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import listeners.ConstraintListener;
import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** Serves as the base class for all constraint tracker classes. */
public abstract class ConstraintTracker<T> {

  static {
    Logger.tagWithPrefix("ConstraintTracker");
  }

  public final Context appContext;
  public final TaskExecutor taskExecutor;
  public final Object lock = new Object();
  public final LinkedHashSet listeners = new LinkedHashSet<>();
  public T state;

  public ConstraintTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
    this.appContext = context.getApplicationContext();
    this.taskExecutor = taskExecutor;
  }

  /** Removes the listener and stops tracking once no listener is left. */
  public final void removeListener(ConstraintListener listener) {
    synchronized (lock) {
      if (listeners.remove(listener)) {
        if (listeners.isEmpty()) {
          stopTracking();
        }
      }
    }
  }

  /**
   * Sets the current state and notifies all listeners.
   *
   * @param newState The current state.
   */
  public final void setState(final T newState) {
    synchronized (lock) {
      if (state == newState || (state != null && state.equals(newState))) {
        return;
      }
      state = newState;

      final List<ValueListener> listenersList = new ArrayList<>(listeners);
      taskExecutor.getMainThreadExecutor().execute(new Runnable() {
        @Override
        public void run() {
          for (ValueListener listener : listenersList) {
            listener.onConstraintChanged(state);
          }
        }
      });
    }
  }

  /**
   * @return The current state of the tracker.
   */
  @Nullable
  public abstract T getState();

  /** Begins tracking changes to the state. */
  public abstract void startTracking();

  /** Stops tracking changes to the state. */
  public abstract void stopTracking();

  public static final int DEFAULT_STATE = 0;
}
