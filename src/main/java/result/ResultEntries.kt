package result

import team.TeamDebugInfo

// One named value of a team-server answer as the team debug screen dumps it (TeamDebugActivity.toJsonString).

/** A team described in full ([info] null when the answer had none). */
class ValueEntry(val name: String, val info: TeamDebugInfo?)

/** A value given only by reference: an id (with its tag) or a [reference] to another object. */
class ReferenceEntry(val name: String, val id: Long?, val tag: String?, val reference: Reference?) {
    /** Where a referenced value lives. */
    class Reference(val ref: String?, val id: String?, val target: String?)
}

/** A team object: either an id (with its tag) or the team's [info]. */
class ObjectEntry(val name: String, val id: Long?, val tag: String?, val info: TeamDebugInfo)

/** A list of the team's items: either an id (with its tag) or the team's [info]. */
class ListEntry(val name: String, val id: Long?, val tag: String?, val info: TeamDebugInfo)

/** A map of the team's fields: either an id (with its tag) or the team's [info]. */
class MapEntry(val name: String, val id: Long?, val tag: String?, val info: TeamDebugInfo)

/** A number, with the id and tag it was stored under. */
class NumberEntry(val name: String, val value: Number, val id: Long?, val tag: String?)

/** A yes/no value, with the id and tag it was stored under. */
class BooleanEntry(val name: String, val value: Boolean, val id: Long?, val tag: String?)
