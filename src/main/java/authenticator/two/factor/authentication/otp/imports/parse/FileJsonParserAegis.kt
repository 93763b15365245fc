/*
 * Reads an Aegis JSON vault file whole, maps each non-null entry in database.db into a
 * ParsedEntry2, taking the secret from the entry's info block, then sorts and numbers the list.
 * The flow matches the HTML import: startImport first, endImport on both success and failure, and
 * listener callbacks switched to the main dispatcher.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import authenticator.two.factor.authentication.otp.imports.parse.ListenerNotifier
import settings.ImportSettings
import model.ParsedEntry2

suspend fun parseJsonAegis(
    context: Context,
    file: File,
    parser: FileJsonParserAegis,
    listener: ParseListener?
) {
    ActivityNavigator.startImport(context, ReaderFactory.Platform.AEGIS)

    // Opened inside the try so that a missing file is reported to the listener; closed in finally.
    var reader: BufferedReader? = null
    try {
        val entries = mutableListOf<ParsedEntry2>()

        reader = BufferedReader(InputStreamReader(file.inputStream()))

        val code = reader.readText()

        // A null database or null db list gives no entries rather than an error, so the import
        // ends with an empty list and endImport gets false.
        parser.readVault(code).database?.apply {
            db?.forEach { entry ->
                if(entry != null) {
                    entries.add(
                        ParsedEntry2().apply {
                            name = entry.name
                            // A missing info block gives a null secret, and the entry is still
                            // kept.
                            secret = entry.info?.secret
                            issuer = entry.issuer
                        }
                    )
                }
            }
        }

        val sortedList = entries.sortedWith(SortComparator(3))
        // Each entry's index is its position after sorting, counting from 0.
        sortedList.forEachIndexed { index, parsedEntry2 -> parsedEntry2.index = index }

        if (sortedList.isNotEmpty())
            ImportSettings.platform = ReaderFactory.Platform.AEGIS
        ActivityNavigator.endImport(
            context, ReaderFactory.Platform.AEGIS, sortedList.isNotEmpty()
        )

        if (listener != null) {
            withContext(Dispatchers.Main) {
                listener.onSuccess(sortedList.toList())
            }
        }
    } catch (e: Exception) {
        // Any Exception from reading the text or from readVault is logged and reported as a failed
        // import.
        ErrorLogger.log(e)

        ActivityNavigator.endImport(context, ReaderFactory.Platform.AEGIS, false)

        if (listener != null) {
            withContext(Dispatchers.Main) {
                ListenerNotifier.notifyError(listener, e.message ?: com.facebook.appevents.m_2.e("", ""))
            }
        }
    } finally {
        // The reader stays null if the file could not be opened, so there is nothing to close.
        reader?.close()
    }
}
