package app.state

/** Builds the text that a request is signed or keyed by, from its version, url, body and method. */
interface KeyFormatter {

    fun format(version: Long, url: String, body: String, method: Int): String
}
