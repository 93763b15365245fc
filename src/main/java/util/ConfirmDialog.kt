package util

/** The pending user event of the new-user home (held in ListenerHolder.listener). */
object ConfirmDialog {
    interface NewUserEventListener {
        fun onCancel()

        /** The event came: the home takes it when it is in front. */
        fun onConfirm()
    }
}
