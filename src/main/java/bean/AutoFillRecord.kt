package bean

/** One row of a password manager's CSV export, before it becomes a vault entry. */
class AutoFillRecord {
    var name: String? = null
    var username: String? = null
    var password: String? = null
    var url: String? = null

    // The password stays out of logs.
    override fun toString(): String = "AutoFillRecord(name=$name, username=$username, url=$url)"
}
