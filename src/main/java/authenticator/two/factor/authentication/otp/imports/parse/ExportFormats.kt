package authenticator.two.factor.authentication.otp.imports.parse

import authenticator.two.factor.authentication.otp.imports.file.CsvReader
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream

// The export formats the file importers read: what each one holds, read with org.json / CsvReader.

/** One row of a Bitwarden CSV export: the item's name, its user name (label) and its TOTP key or link. */
class CsvRow(val name: String?, val label: String?, val uri: String?)

/** The rows of a Bitwarden CSV export (`name`, `login_username`, `login_totp` columns). */
fun readRows(input: InputStream): List<CsvRow?> =
    CsvReader.read(input).map { CsvRow(it["name"], it["login_username"], it["login_totp"]) }

/** A 2FAS backup: its services. */
class TwoFasBackup(val entries: List<TwoFasService?>?)

/** A 2FAS service: name, key, and the details of its code (account label and issuer). */
class TwoFasService(val name: String?, val secret: String?, val details: TwoFasDetails?) : SortComparator.Named {
    override val sortName: String? get() = name
}

class TwoFasDetails(val title: String?, val issuer: String?)

/** Reads a 2FAS backup (`{"services": [{"name", "secret", "otp": {"account", "label", "issuer"}}]}`). */
fun parseContent(json: String): TwoFasBackup {
    val services = JSONObject(json).optJSONArray("services") ?: return TwoFasBackup(null)
    return TwoFasBackup(services.objects().map { o ->
        o?.let {
            val otp = it.optJSONObject("otp")
            val details = otp?.let { d ->
                TwoFasDetails(d.optString("account").ifEmpty { d.optString("label") }, d.optString("issuer"))
            }
            TwoFasService(it.optString("name"), it.optString("secret"), details)
        }
    })
}

/** A Bitwarden JSON export: its items. */
class BitwardenExport(val items: List<BitwardenItem?>?)

class BitwardenItem(val name: String?, val login: BitwardenLogin?)

class BitwardenLogin(val username: String?, val totp: String?)

/** Reads a Bitwarden JSON export (`{"items": [{"name", "login": {"username", "totp"}}]}`). */
fun readBeans2(json: String): BitwardenExport {
    val items = JSONObject(json).optJSONArray("items") ?: return BitwardenExport(null)
    return BitwardenExport(items.objects().map { o ->
        o?.let {
            val login = it.optJSONObject("login")?.let { l -> BitwardenLogin(l.optStringOrNull("username"), l.optStringOrNull("totp")) }
            BitwardenItem(it.optString("name"), login)
        }
    })
}

internal fun JSONArray.objects(): List<JSONObject?> = (0 until length()).map { optJSONObject(it) }

internal fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
