/*
 * Reads an HTML export file whole, turns each non-null entry that FileHtmlParser.extractEntries
 * yields into a ParsedEntry2 holding its name, secret and issuer, then sorts and numbers them. The
 * import is bracketed by ActivityNavigator.startImport and endImport, and the listener, if any,
 * gets the result or the error on the main dispatcher.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import authenticator.two.factor.authentication.otp.imports.parse.ListenerNotifier
import settings.ImportSettings
import model.ParsedEntry2

suspend fun parseHtml(context: Context, file: File, parser: FileHtmlParser, listener: ParseListener?) {
    ActivityNavigator.startImport(context, ReaderFactory.Platform.AEGIS)

    try {

        val entries = mutableListOf<ParsedEntry2>()

        // use closes the reader even when extractEntries throws, and the exception then goes to
        // the catch below.
        file.bufferedReader().use {
            val code = it.readText()
            parser.extractEntries(code).forEach { entry ->
                if (entry != null) {
                    entries.add(
                        ParsedEntry2().apply {
                            name = entry.name
                            secret = entry.secret
                            issuer = entry.issuer
                        }
                    )
                }
            }
        }

        val sortedList = entries.sortedWith(SortComparator(2))
        // Indices follow the sorted order, so three entries get 0, 1 and 2 after sorting, not in
        // file order.
        sortedList.forEachIndexed { index, parsedEntry2 -> parsedEntry2.index = index }

        // An empty result leaves ImportSettings.platform unchanged, yet endImport is still called,
        // with false.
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
        ErrorLogger.log(e)

        ActivityNavigator.endImport(context, ReaderFactory.Platform.AEGIS, false)

        if (listener != null) {
            withContext(Dispatchers.Main) {
                ListenerNotifier.notifyError(listener, e.message ?: com.facebook.appevents.m_2.e("", ""))
            }
        }
    }
}
