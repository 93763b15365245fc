package authenticator.two.factor.authentication.otp.imports.parse

import model.ParsedEntry2
import java.util.Locale

/**
 * Orders the accounts read from an export before they are numbered: by issuer, by account name,
 * by label, or [SortableField.ORIGIN] (the export's own order, which a stable sort keeps).
 * Entries of the raw export formats are ordered by their [Named.sortName].
 */
class SortComparator(private val field: SortableField = SortableField.ISSUER) : Comparator<Any?> {

    /** The field by its number (0 origin, 1 issuer, 2 account name, 3 label). */
    constructor(field: Int) : this(SortableField.values().getOrElse(field) { SortableField.ISSUER })

    enum class SortableField { ORIGIN, ISSUER, ACCOUNT, LABEL }

    /** A raw export entry that can be ordered by name. */
    interface Named {
        val sortName: String?
    }

    override fun compare(a: Any?, b: Any?): Int {
        if (field == SortableField.ORIGIN) return 0
        return key(a).compareTo(key(b))
    }

    private fun key(value: Any?): String {
        val text = when (value) {
            is ParsedEntry2 -> when (field) {
                SortableField.ACCOUNT -> value.accountName
                SortableField.LABEL -> value.label
                else -> value.issuer ?: value.accountName
            }
            is Named -> value.sortName
            else -> null
        }
        return (text ?: "").lowercase(Locale.ROOT)
    }
}
