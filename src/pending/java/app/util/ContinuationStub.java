package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import lang.VoidResult;

public final class ContinuationStub implements Continuation<VoidResult> {

    public final kotlinx.coroutines.x_2 job;

    public ContinuationStub(kotlinx.coroutines.x_2 coroutineScope) {
        this.job = coroutineScope;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.job.j();
    }

    // The result is ignored.
    @Override
    public final void resumeWith(Object obj) {
    }
}
