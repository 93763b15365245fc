/*
 * Minimal queue contract: offer adds a value, poll removes one and may throw, plus clear and
 * isEmpty.
 */
package rx.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws Throwable;
}
