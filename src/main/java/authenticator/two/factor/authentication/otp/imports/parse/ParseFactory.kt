package authenticator.two.factor.authentication.otp.imports.parse

import android.net.Uri
import model.OtpInfo
import model.ParsedEntry2
import java.util.Locale

/** The readers of single account links that the file importers hand their text to. */
object ParseFactory {

    enum class ParserType {
        /** An `otpauth://` link (one account). */
        OTP
    }

    /** The reader for [type]. */
    @JvmStatic
    fun create(type: ParserType): UriParser = when (type) {
        ParserType.OTP -> OtpUriParser
    }

    interface UriParser {
        /** The accounts the link holds (none when it is not such a link). */
        fun parse(uri: Uri): List<ParsedEntry2>

        fun parseUri(uri: Uri): List<ParsedEntry2> = parse(uri)
    }

    /**
     * Reads `otpauth://TYPE/LABEL?secret=…&issuer=…&algorithm=…&digits=…&period=…&counter=…`
     * (the key-URI format of authenticator apps): the label is `issuer:account` or `account`.
     */
    object OtpUriParser : UriParser {
        override fun parse(uri: Uri): List<ParsedEntry2> {
            if (!"otpauth".equals(uri.scheme, ignoreCase = true)) return emptyList()
            val secret = uri.getQueryParameter("secret")
            if (secret.isNullOrEmpty()) return emptyList()
            val label = (uri.path ?: "").trimStart('/')
            val colon = label.indexOf(':')
            val labelIssuer = if (colon >= 0) label.substring(0, colon).trim() else null
            val account = if (colon >= 0) label.substring(colon + 1).trim() else label.trim()
            val entry = ParsedEntry2()
            entry.secret = secret.replace(" ", "").uppercase(Locale.ROOT)
            entry.label = account
            entry.issuer = uri.getQueryParameter("issuer")?.takeIf { it.isNotEmpty() } ?: labelIssuer
            entry.otpInfo = OtpInfo(
                type = (uri.host ?: "totp").lowercase(Locale.ROOT),
                algorithm = uri.getQueryParameter("algorithm")?.uppercase(Locale.ROOT) ?: OtpInfo.DEFAULT_ALGORITHM,
                digits = uri.getQueryParameter("digits")?.toIntOrNull() ?: OtpInfo.DEFAULT_DIGITS,
                period = uri.getQueryParameter("period")?.toIntOrNull() ?: OtpInfo.DEFAULT_PERIOD,
                counter = uri.getQueryParameter("counter")?.toLongOrNull() ?: 0L,
            )
            return listOf(entry)
        }
    }
}
