package app.util.pool;

/** The pool state a {@link FactoryPools.Poolable} object carries. */
public final class PoolStateVerifier {

    private PoolStateVerifier() {
    }

    /** Whether the object now sits in its pool; FactoryPools sets it on release and clears it on acquire. */
    public static final class PoolState {
        public volatile boolean inPool;
    }
}
