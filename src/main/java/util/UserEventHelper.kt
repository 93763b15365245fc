package util

/** The pending user event of the old-user home (held in ListenerHolder.listener). */
object UserEventHelper {
    interface NewUserEventListener {
        /** The event came while the home can take it. */
        fun onSuccess()

        /** The home was not ready: it waits for the event. */
        fun onFailure()
    }
}
