/*
 * Dependency provider whose get returns the shared BatchLimit.DEFAULT config, throwing
 * NullPointerException if that constant is null. A single instance is kept in the nested Holder.
 */
package app.data.store;

import di.InstanceFactory;

public final class EventStoreConfigProvider implements InstanceFactory {

    public static final class Holder {
        public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }

    @Override
    public final Object get() {
        EventStoreConfig config = BatchLimit.DEFAULT;
        if (config == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
    }
}
