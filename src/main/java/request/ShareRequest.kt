package request

/** Share the user's subscription with the team ([type] 1: the whole plan). */
class ShareRequest(@JvmField val uid: String, @JvmField val type: Int)
