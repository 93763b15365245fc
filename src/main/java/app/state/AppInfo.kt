package app.state

/**
 * The update that was downloaded: the version code the app had, where the update check was
 * started from, and whether the update was started by the remote switch.
 */
data class AppInfo(
    val versionCode: Int,
    val checkSource: String,
    val fromRemote: Boolean
)
