package rx.queue;

import disposable.QueueDisposable;

public interface FusableQueue<T> extends FusionQueue<T>, QueueDisposable {
}
