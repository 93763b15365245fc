package app.util

/** Holds the interstitial back: while [suppressed] is set, the interstitial manager shows none. */
object AdFlags {
    @JvmField
    var suppressed = false
}
