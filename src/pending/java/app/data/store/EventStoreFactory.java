/*
 * Factory that builds a new SqliteEventStore on each call to get. It passes the Context from the
 * injected provider, the name from the StringProvider singleton and the int from the IntProvider
 * singleton. Only the Context provider comes from outside; the other two are fixed in the
 * constructor.
 */
package app.data.store;

import android.content.Context;

import di.InstanceFactory;
import javax.inject.Provider;

public final class EventStoreFactory implements InstanceFactory {
    public final Provider<Context> contextProvider;
    public final Provider<Integer> limitProvider;
    public final Provider<String> nameProvider;

    public EventStoreFactory(Provider<Context> contextProvider) {
        StringProvider stringProvider = StringProvider.Holder.INSTANCE;
        IntProvider intProvider = IntProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.nameProvider = stringProvider;
        this.limitProvider = intProvider;
    }

    @Override
    public final Object get() {
        return new SqliteEventStore(this.contextProvider.get(), this.nameProvider.get(), this.limitProvider.get().intValue());
    }
}
