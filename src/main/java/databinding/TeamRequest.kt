package databinding

/** Create a team for the user: who owns it, the app, and the plan's limits (entries, apps, hours). */
class TeamRequest(
    @JvmField val uid: String,
    @JvmField val name: String,
    @JvmField val photo: String,
    @JvmField val email: String,
    @JvmField val packageName: String,
    @JvmField val entries: String,
    @JvmField val apps: String,
    @JvmField val hours: String,
)
