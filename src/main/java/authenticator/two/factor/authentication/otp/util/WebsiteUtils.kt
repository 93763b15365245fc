package authenticator.two.factor.authentication.otp.util

import android.util.Patterns

/** Whether a saved login's address is a bare site name with an optional path ("example.com/login"). */
object WebsiteUtils {

    @JvmStatic
    fun isValidPath(text: String?): Boolean {
        val host = text?.trim()?.substringBefore('/').orEmpty()
        return host.contains('.') && Patterns.DOMAIN_NAME.matcher(host).matches()
    }
}
