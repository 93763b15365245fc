package authenticator.two.factor.authentication.otp.autofill.imports.parse

import authenticator.two.factor.authentication.otp.imports.file.CsvReader
import java.io.InputStream

/** One login of a password manager's CSV export. */
class AutoFillCsvRow(val name: String?, val url: String?, val username: String?, val password: String?) {
    // The password stays out of logs.
    override fun toString(): String = "AutoFillCsvRow(name=$name, url=$url, username=$username)"
}

/** Reads Google Password Manager's CSV export (`name`, `url`, `username`, `password` columns). */
class AutoFillFileCsvParserGoogle {
    fun parseStream(input: InputStream): List<AutoFillCsvRow?> =
        CsvReader.read(input).map { AutoFillCsvRow(it["name"], it["url"], it["username"], it["password"]) }
}

/** Reads Microsoft Authenticator's password CSV export (`url`, `username`, `password` columns). */
class AutoFillFileCsvParserMicrosoftAuthenticator {
    fun parseStream(input: InputStream): List<AutoFillCsvRow?> =
        CsvReader.read(input).map { AutoFillCsvRow(it["name"], it["url"], it["username"], it["password"]) }
}

/** The password CSV readers, by the manager the export came from. */
object AutoFillParseFactory {
    enum class AutoFillParserType { GOOGLE, MICROSOFT_AUTHENTICATOR }
}
