package measurement

/** A supplier of a measurement flag's value (gms measurement's shrunk supplier, under the name NoOpCallback uses). */
interface ValueProvider {
    fun provide(): Any
}
