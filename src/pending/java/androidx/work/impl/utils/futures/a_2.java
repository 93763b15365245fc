/*
 * Completes an AbstractFuture from outside: h stores a value, i a failure, and j makes it follow
 * another ListenableFuture. Each method claims the empty value slot by compare-and-set from null,
 * so only the first completion takes effect and later calls return false. A winning h or i calls
 * complete at once, while j may leave a SetFuture placeholder that finishes this future when the
 * source does.
 */
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class a_2<V> extends AbstractFuture<V> {

    public final boolean h(V value) {
        Object stored;
        // A null slot means not yet done, so a null result is stored as the NULL sentinel instead.
        if (value == null) {
            stored = AbstractFuture.NULL;
        } else {
            stored = value;
        }
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, stored)) {
            return false;
        }
        AbstractFuture.complete(this);
        return true;
    }

    public final boolean i(Throwable throwable) {
        AbstractFuture.Failure failure = new AbstractFuture.Failure(Objects.requireNonNull(throwable));
        if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, failure)) {
            return false;
        }
        AbstractFuture.complete(this);
        return true;
    }

    public final boolean j(ListenableFuture<? extends V> future) {
        future.getClass();
        Object currentValue = this.value;
        if (currentValue == null) {
            if (future.isDone()) {
                Object futureValue = AbstractFuture.getFutureValue(future);
                if (!AbstractFuture.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    return false;
                }
                AbstractFuture.complete(this);
                return true;
            }
            AbstractFuture.SetFuture setFuture = new AbstractFuture.SetFuture(this, future);
            if (AbstractFuture.ATOMIC_HELPER.casValue(this, null, setFuture)) {
                AbstractFuture.Failure failure;
                try {
                    future.addListener(setFuture, DirectExecutor.INSTANCE);
                    return true;
                } catch (Throwable throwable) {
                    try {
                        failure = new AbstractFuture.Failure(throwable);
                    } catch (Throwable ignored) {
                        failure = AbstractFuture.Failure.FALLBACK_INSTANCE;
                    }
                    // If addListener throws, the placeholder is swapped for a Failure; the swap
                    // expects the placeholder, so an outcome stored meanwhile is kept, and true is
                    // still returned.
                    AbstractFuture.ATOMIC_HELPER.casValue(this, setFuture, failure);
                    return true;
                }
            } else {
                currentValue = this.value;
            }
        }
        // A future cancelled before j was called passes the cancellation on to the source with the
        // same interrupt flag, and j returns false.
        if (currentValue instanceof AbstractFuture.Cancellation) {
            future.cancel(((AbstractFuture.Cancellation) currentValue).wasInterrupted);
        }
        return false;
    }
}
