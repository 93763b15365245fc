package measurement

/** The measurement flags' list; the source names no entries (see [Registry]). */
object Holder {
    @JvmField
    val list: List<Registry> = Registry.values().toList()
}
