package authenticator.two.factor.authentication.otp.imports.parse

import org.json.JSONObject

/**
 * Reads LastPass Authenticator's export (`{"accounts": [{"accountID", "issuerName", "userName",
 * "secret"}]}`); [parseLastPassFile] turns the accounts into entries, ordered by account id.
 */
class FileJsonParserLastPass {

    class Export(val accounts: List<Account?>?)

    class Account(val accountId: String, val issuerName: String?, val userName: String?, val secret: String?)

    companion object {
        @JvmStatic
        fun parseExport(parser: FileJsonParserLastPass, json: JSONObject): Export {
            val accounts = json.optJSONArray("accounts") ?: return Export(null)
            return Export(accounts.objects().map { o ->
                o?.let { Account(it.optString("accountID"), it.optString("issuerName"), it.optString("userName"), it.optString("secret")) }
            })
        }
    }
}
