package model

/** One account read from another authenticator's export, before it is stored as an entry. */
class ParsedEntry2 {
    var accountName: String? = null

    /** The account name, as some exports call it. */
    var name: String?
        get() = accountName
        set(value) {
            accountName = value
        }

    /** The account name, as other exports call it. */
    var account: String?
        get() = accountName
        set(value) {
            accountName = value
        }

    var label: String? = null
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
