package measurement

/** The measurement flags registry; the source names no entries. */
enum class Registry
