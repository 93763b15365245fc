package util

/**
 * Start-flow state shared by the two legacy homes (NewUserActivity, OldUserActivity): whether the
 * home must register for the relaunch events when it opens, the home's listener for the pending
 * user event (set in onCreate, cleared in onDestroy), and whether a prompt is in progress (the
 * homes then show no rate or backup prompt of their own).
 */
object ListenerHolder {
    @JvmField
    var shouldRegister = false

    /** The open home's user-event listener (NewUserCallback / the old home's listener), or null. */
    @JvmField
    var listener: Any? = null

    @JvmField
    var isPrompting = false
}
