/*
 * A Kotlin continuation that takes its coroutine context from the given scope and ignores whatever
 * result it is resumed with.
 */
package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

public final class ContinuationStub implements Continuation<Unit> {

    /**
     * Used only to supply the context; nothing is resumed or cancelled through it.
     */
    public final kotlinx.coroutines.CoroutineScope job;

    public ContinuationStub(kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.job = coroutineScope;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.job.getCoroutineContext();
    }

    // The result is ignored.
    @Override
    public final void resumeWith(Object obj) {
    }
}
