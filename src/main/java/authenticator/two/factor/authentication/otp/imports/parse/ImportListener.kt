package authenticator.two.factor.authentication.otp.imports.parse

import model.ParsedEntry2

/**
 * Hears the end of reading another app's export: the accounts found (the parsers name this
 * onSuccess or onParsed), or why the file could not be read. Called on the main thread.
 */
interface ImportListener {
    fun onSuccess(entries: List<ParsedEntry2>)

    fun onParsed(entries: MutableList<ParsedEntry2>) = onSuccess(entries)

    fun onError(message: String)
}

/** The parsers' other name for [ImportListener]. */
typealias ParseListener = ImportListener
