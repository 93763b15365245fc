package authenticator.two.factor.authentication.otp.autofill.utils

import android.content.Context
import android.service.autofill.FillContext
import authenticator.two.factor.authentication.otp.autofill.service.WebFillResult

/**
 * Checks a web page shown in a browser or an app's web view for a login form: the page of the
 * latest fill request must have a password field (the user-name field is the one marked so, or
 * the text field before the password).
 */
class WebPageCheck(val context: Context, val url: String) {

    fun evaluate(context: Context, fillContexts: List<FillContext>): WebFillResult {
        val structure = fillContexts.lastOrNull()?.structure ?: return WebFillResult(false, null, null)
        val fields = PageParser.parsePage(structure, isManual = false).fields
        val passwordIndex = fields.indexOfFirst { it.isPassword }
        if (passwordIndex < 0) return WebFillResult(false, null, null)
        val username = fields.firstOrNull { it.isUsername }
            ?: fields.getOrNull(passwordIndex - 1)?.takeIf { !it.isPassword }
        return WebFillResult(true, username?.autofillId, fields[passwordIndex].autofillId)
    }
}
