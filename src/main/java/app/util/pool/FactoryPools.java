/*
 * Wraps an androidx SynchronizedPool so that acquire falls back to a Factory when the pool is
 * empty, and release runs a Resetter before handing the object back. For objects that implement
 * Poolable, PoolState.inPool is kept in step: false after acquire and true after release.
 * createPool builds a pool of the given capacity with a Resetter that does nothing.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class FactoryPools {

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;
        public FactoryPool(SynchronizedPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
        @Override
        public final T acquire() {
            Object obj = this.pool.acquire();
            // An empty pool yields null, so a fresh object is built; otherwise the caller gets a
            // pooled object in whatever state its last reset left it.
            if (obj == null) {
                obj = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    obj.getClass().toString();
                }
            }
            if (obj instanceof Poolable) {
                ((Poolable) obj).getPoolState().inPool = false;
            }
            return (T) obj;
        }
        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().inPool = true;
            }
            // The inPool flag and the reset happen even when the pool is full. In that case
            // release returns false and the object is not kept.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    public interface Poolable {
        PoolStateVerifier.PoolState getPoolState();
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public static <T> FactoryPool<T> createPool(int size, Factory<T> factory) {
        SynchronizedPool<T> pool = new SynchronizedPool<>(size);
        Resetter NO_OP_RESETTER = FactoryPools.NO_OP_RESETTER;
        return new FactoryPool(pool, factory, NO_OP_RESETTER);
    }
}
