package authenticator.two.factor.authentication.otp.util

import android.net.Uri

/** The host of a web address ("https://mail.example.com/x" gives "mail.example.com"); empty if none. */
object UrlUtils {

    @JvmStatic
    fun getDomain(url: String?): String {
        val text = url?.trim().orEmpty()
        if (text.isEmpty()) return ""
        val withScheme = if (text.contains("://")) text else "https://$text"
        return Uri.parse(withScheme).host.orEmpty()
    }
}
