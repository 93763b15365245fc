package model

/**
 * One account read from another authenticator's export, before it is stored as an entry.
 *
 * The readers name the account's own name (user name, e-mail) [label], [name] or [account]: one field. The 2FAS and
 * Bitwarden CSV readers also set [accountName], to the service's name; the import guide reads [accountName] as the
 * name to store the account under, so it answers the account's own name, and the service's where there is none.
 */
class ParsedEntry2 {
    var label: String? = null

    /** The account's own name, as some exports call it. */
    var name: String?
        get() = label
        set(value) {
            label = value
        }

    /** The account's own name, as other exports call it. */
    var account: String?
        get() = label
        set(value) {
            label = value
        }

    /** The service's name, as the 2FAS and Bitwarden CSV readers give it. */
    var serviceName: String? = null

    /** The name the account is stored under: its own name, else the service's (set: the service's name). */
    var accountName: String?
        get() = label ?: serviceName
        set(value) {
            serviceName = value
        }

    var issuer: String? = null
    var secret: String? = null
    var note: String? = null
    var groupId: String? = null

    /** How the codes are made, when the export says (algorithm, digits, period). */
    var otpInfo: OtpInfo? = null

    /** Place in the export, which the import list keeps. */
    var index: Int = 0

    override fun toString(): String = "ParsedEntry2(index=$index, issuer=$issuer, accountName=$accountName)"
}
