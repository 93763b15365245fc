/*
 * Imports accounts from a LastPass JSON export file: it logs the start, reads the file into a
 * parser, turns each account into an indexed entry, records the platform and the outcome, and
 * hands the entries or the error to the listener on the main dispatcher. The reader opened here is
 * closed in every case by the finally block.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import finder.ViewFinder
import model.ParsedEntry2
import settings.ImportSettings
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

internal suspend fun FileJsonParserLastPass.parseLastPassFile(
    context: Context,
    file: File,
    l: ParseListener?,
) {
    ActivityNavigator.logImportStart(context, ReaderFactory.Platform.LAST_PASS)
    var br: BufferedReader? = null
    try {
        val beans = mutableListOf<ParsedEntry2>()
        br = BufferedReader(InputStreamReader(FileInputStream(file)))
        val jsonParser = ViewFinder.read(br)
        // A null accounts list skips mapping, so the import hands the listener an empty list and
        // logs an unsuccessful result rather than throwing.
        FileJsonParserLastPass.parseExport(this, jsonParser).accounts?.let { rawAccounts ->
            val accounts = rawAccounts.filterNotNull().sortedWith(Comparator { account1, account2 ->
                account1.accountId.compareTo(account2.accountId)
            })

            // null entries come first and still take up an index
            (rawAccounts.filter { it == null } + accounts)
                .forEachIndexed { i, rawAccount ->
                    if (rawAccount != null) {
                        // For raw accounts [null, id 2, id 1] the order becomes [null, id 1, id
                        // 2], giving the two entries indices 1 and 2, with 0 unused.
                        beans.add(
                            ParsedEntry2().let { bean ->
                                bean.index = i
                                bean.issuer = rawAccount.issuerName
                                bean.account = rawAccount.userName
                                bean.secret = rawAccount.secret
                                bean
                            }
                        )
                    }
                }
        }
        // The stored platform changes only when at least one entry was built; an empty import
        // leaves the previous value in place.
        if (beans.isNotEmpty()) {
            ImportSettings.platform = ReaderFactory.Platform.LAST_PASS
        }
        ActivityNavigator.logImportResult(
            context,
            ReaderFactory.Platform.LAST_PASS,
            beans.isNotEmpty(),
        )
        l?.let { notifyLastPassBeans(it, beans) }
    } catch (e: Exception) {
        AppLogger.logError(e)

        // Any failure in reading, parsing or mapping discards the entries built so far; the
        // listener receives only the error.
        ActivityNavigator.logImportResult(
            context,
            ReaderFactory.Platform.LAST_PASS,
            false,
        )
        l?.let { listener -> notifyLastPassError(listener, e) }
    } finally {
        br?.close()
    }
}
