package measurement

/** A supplier of the measurement flag value (gms measurement's shrunk supplier, `zza`). */
interface DismissListener {

    fun zza(): Any
}
