package authenticator.two.factor.authentication.otp.autofill.utils

import android.app.assist.AssistStructure
import android.text.InputType
import android.view.View
import android.view.autofill.AutofillId

/** A field of a page that autofill may fill: its id, the words that describe it, its kind and text. */
data class PageField(
    val autofillId: AutofillId?,
    val hints: List<String>,
    val isPassword: Boolean,
    val isUsername: Boolean,
    val value: String?
)

/** A page autofill was asked about: its web domain and path (when it is a web page) and its fields. */
data class PageInfo(val domain: String, val path: String, val fields: List<PageField>)

/** Reads the fields of a page from its view structure. */
object PageParser {

    private val USERNAME_WORDS = listOf("user", "login", "email", "e-mail", "account", "phone")

    fun parsePage(structure: AssistStructure, isManual: Boolean): PageInfo {
        val fields = ArrayList<PageField>()
        var domain = ""
        for (i in 0 until structure.windowNodeCount) {
            val root = structure.getWindowNodeAt(i).rootViewNode ?: continue
            if (domain.isEmpty()) domain = ViewNodeParser.normalizeDomain(ViewNodeParser.findWebDomain(root))
            collect(root, fields)
        }
        return PageInfo(domain, "", fields)
    }

    private fun collect(node: AssistStructure.ViewNode, out: MutableList<PageField>) {
        if (node.autofillType == View.AUTOFILL_TYPE_TEXT && node.autofillId != null) {
            val hints = listOfNotNull(node.hint, node.idEntry, *(node.autofillHints ?: emptyArray()))
                .map { it.lowercase() }
            val variation = node.inputType and InputType.TYPE_MASK_VARIATION
            val isPassword = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
                variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                hints.any { "password" in it }
            val isUsername = !isPassword && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS ||
                hints.any { hint -> USERNAME_WORDS.any { it in hint } })
            out.add(PageField(node.autofillId, hints, isPassword, isUsername, node.autofillValue?.takeIf { it.isText }?.textValue?.toString()))
        }
        for (i in 0 until node.childCount) collect(node.getChildAt(i), out)
    }
}
