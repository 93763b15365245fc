package model

/** A request to join a team: the signed-in user's session token and the kind of join (1 = by invite). */
class JoinRequest(@JvmField val token: String?, @JvmField val type: Int)
