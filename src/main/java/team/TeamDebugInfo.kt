package team

/**
 * The user's team as the app's server describes it: its ids, state and keys, and the shared
 * items (codes and passwords) it holds.
 */
data class TeamDebugInfo(
    val id: String,
    val state: Int,
    val key: String?,
    val label: String?,
    val address: String?,
    val token: String?,
    val serverId: String?,
    val ownerId: String?,
    val teamId: String?,
    val items: List<Item>
) {
    /** One shared item of the team. */
    data class Item(
        val account: String?,
        val secret: String?,
        val issuer: String?,
        val label: String?,
        val type: String?,
        val encryptedPassword: String?,
        val note: String?,
        val footer: String?
    )
}
