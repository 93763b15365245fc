package teamapi

/** A request about one team to the app's server ([type] 5: the team's subscription state). */
class TeamRequest(@JvmField val teamId: String, @JvmField val type: Int)
