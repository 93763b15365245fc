package app.support

/**
 * Debug switches: whether this is a debug build (the splash screen sets it at start), and so
 * whether the ad log also goes to logcat.
 */
object DebugConfig {
    @JvmField
    var isDebugBuild = false

    val useLogcat: Boolean
        get() = isDebugBuild
}
