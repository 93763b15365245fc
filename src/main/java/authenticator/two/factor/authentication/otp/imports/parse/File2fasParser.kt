/*
 * Reads a 2FAS backup file, turns its entries into ImportBean records and reports the outcome. The
 * platform is recorded with ActivityNavigator before reading, the whole file is read as one string
 * and handed to parseContent, and each entry is mapped with title and issuer falling back to the
 * name. Afterwards the import result is recorded, ImportSettings.platform is updated only when
 * something was imported, and the listener gets the list or an error on the main dispatcher.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import android.text.TextUtils
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import model.ParsedEntry2 as ImportBean
import authenticator.two.factor.authentication.otp.imports.parse.ListenerNotifier
import settings.ImportSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Imports accounts from 2FAS backup files.
 *
 * Entries are normalised into [ImportBean] using the name as the account
 * name, the details title (or name) as the label, and the details issuer
 * (or name) as the issuer.
 */
class File2fasParser {

    /**
     * Must run in a coroutine; reading happens on the caller's dispatcher, and only the listener
     * callbacks switch to Dispatchers.Main.
     */
    suspend fun parse(context: Context, file: File, listener: ImportListener?) {
        var reader: BufferedReader? = null
        ActivityNavigator.setImportPlatform(context, ReaderFactory.Platform.TWO_FAS)
        try {
            val results = mutableListOf<ImportBean>()
            reader = BufferedReader(InputStreamReader(FileInputStream(file)))

            val content = reader.readText()
            val entries = parseContent(content).entries

            entries?.let { raw ->
                val filtered = raw.filterNotNull().sortedWith(SortComparator())
                // Nulls go before the sorted entries and are then skipped, but they still use up
                // index values: with three entries of which one is null, the two beans get indices
                // 1 and 2.
                val nulls = raw.filter { it == null }

                (nulls + filtered).forEachIndexed { index, entry ->
                    entry?.let {
                        results.add(ImportBean().apply {
                            this.index = index
                            this.accountName = it.name
                            this.label = if (!TextUtils.isEmpty(it.details?.title)) it.details?.title else it.name
                            this.secret = it.secret
                            this.issuer = if (!TextUtils.isEmpty(it.details?.issuer)) it.details?.issuer else it.name
                        })
                    }
                }
            }

            if (results.isNotEmpty()) {
                ImportSettings.platform = ReaderFactory.Platform.TWO_FAS
            }
            ActivityNavigator.setImportResult(context, ReaderFactory.Platform.TWO_FAS, results.isNotEmpty())

            listener?.let { cb ->
                withContext(Dispatchers.Main) {
                    cb.onSuccess(results)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
            ActivityNavigator.setImportResult(context, ReaderFactory.Platform.TWO_FAS, false)
            listener?.let { cb ->
                withContext(Dispatchers.Main) {
                    ListenerNotifier.notifyError(cb, e.message ?: com.facebook.appevents.m_2.e("", ""))
                }
            }
        } finally {
            // reader stays null if opening the stream throws, so only a reader that was built gets
            // closed.
            reader?.close()
        }
    }
}
