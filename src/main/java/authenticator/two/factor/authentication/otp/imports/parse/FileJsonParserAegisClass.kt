package authenticator.two.factor.authentication.otp.imports.parse

import org.json.JSONObject

/**
 * Reads Aegis' plain JSON export: `{"db": {"entries": [{"name", "issuer", "info": {"secret"}}]}}`
 * ([parseJsonAegis] turns the entries into accounts). An encrypted export has no readable entries.
 */
class FileJsonParserAegis {

    class Vault(val database: Database?)

    class Database(val db: List<Entry?>?)

    class Entry(val name: String?, val issuer: String?, val info: Info?)

    class Info(val secret: String?)

    fun readVault(json: String): Vault {
        val root = JSONObject(json)
        val db = root.optJSONObject("db") ?: return Vault(null)
        val array = db.optJSONArray("entries") ?: return Vault(Database(null))
        val entries = (0 until array.length()).map { i ->
            array.optJSONObject(i)?.let { o ->
                Entry(o.optString("name"), o.optString("issuer"), o.optJSONObject("info")?.let { Info(it.optString("secret")) })
            }
        }
        return Vault(Database(entries))
    }
}
