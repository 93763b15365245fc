package authenticator.two.factor.authentication.otp.imports.parse

import android.net.Uri

/**
 * Reads an HTML export (Aegis' printable export): every `otpauth://` link in the page is one
 * account ([parseHtml] turns them into accounts).
 */
class FileHtmlParser {

    class Entry(val name: String?, val secret: String?, val issuer: String?)

    fun extractEntries(html: String): List<Entry?> =
        LINK.findAll(html).map { match ->
            val link = match.value.replace("&amp;", "&")
            ParseFactory.OtpUriParser.parse(Uri.parse(link)).firstOrNull()?.let {
                Entry(it.accountName, it.secret, it.issuer)
            }
        }.toList()

    companion object {
        private val LINK = Regex("otpauth://[^\\s\"'<>]+")
    }
}
