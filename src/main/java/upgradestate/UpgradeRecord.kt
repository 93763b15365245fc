package upgradestate

/**
 * The update the user started before the app restarted: the version it updates to, where the
 * update was started from, and whether that source is to be left out of the report.
 */
data class UpgradeRecord(
    val versionCode: Int,
    val source: String?,
    val skipSource: Boolean
)
