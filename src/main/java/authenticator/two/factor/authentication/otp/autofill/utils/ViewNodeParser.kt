package authenticator.two.factor.authentication.otp.autofill.utils

import android.app.assist.AssistStructure

/** Reads the web domain a page's views belong to. */
object ViewNodeParser {

    /** The first web domain found in [node] or its children, or "". */
    fun findWebDomain(node: AssistStructure.ViewNode): String {
        node.webDomain?.takeIf { it.isNotBlank() }?.let { return it }
        for (i in 0 until node.childCount) {
            val found = findWebDomain(node.getChildAt(i))
            if (found.isNotEmpty()) return found
        }
        return ""
    }

    /** [domain] in lower case, without scheme, "www." and path. */
    fun normalizeDomain(domain: String): String =
        domain.trim().lowercase().substringAfter("://").removePrefix("www.").substringBefore('/')
}
