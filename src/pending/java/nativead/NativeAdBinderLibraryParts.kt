package nativead

import tasks.TaskRunner
import transport.TransportContext
import transport.TransportEvent

/*
 * The data-transport step that the shrinker merged into NativeAdBinder (which the build keeps for
 * its native-ad loaded listener): the transport worker persists an event in its private event
 * store, then schedules its upload (tasks.TaskRunner, transport.*: the library's shrunk types).
 * The library runs its own copy of it, so this stays out of the build.
 */
class NativeAdBinderLibraryParts(presenter: Any, context: Any, container: TransportEvent) : TaskRunner.Supplier {
    private val presenter: Any = presenter
    private val context: Any = context
    private val container: Any = container

    override fun call(): Any? {
        (presenter as TransportWorker).run {
            // The event is persisted before scheduling, so the scheduled work can find it already
            // stored.
            eventStore.persist(context as TransportContext, container as TransportEvent)
            scheduler.schedule((context as TransportContext), 1)
        }
        return null
    }
}
