package util

/** Whether a full-screen ad is on screen now (the app-open ad then stays away). */
object AdStatus {
    @JvmField
    var busy = false
}
