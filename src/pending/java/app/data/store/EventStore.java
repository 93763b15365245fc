/*
 * Contract for a closeable store of transport events grouped by TransportContext. It covers
 * persisting events, listing contexts and their events, tracking a next call time per context,
 * recording failures, deleting events and a cleanUp that returns an int.
 */
package app.data.store;

import com.google.android.datatransport.runtime.TransportContext;
import transport.TransportEvent;

import java.io.Closeable;

public interface EventStore extends Closeable {
    int cleanUp();

    void deleteEvents(Iterable<StoredEvent> iterable);

    long getNextCallTime(TransportContext transportContext);

    Iterable<StoredEvent> getEventsFor(TransportContext transportContext);

    Iterable<TransportContext> getTransportContexts();

    boolean hasPendingEvents(TransportContext transportContext);

    EventRecord persistEvent(TransportContext transportContext, TransportEvent event);

    void recordFailed(Iterable<StoredEvent> iterable);

    void recordNextCallTime(long time, TransportContext transportContext);
}
