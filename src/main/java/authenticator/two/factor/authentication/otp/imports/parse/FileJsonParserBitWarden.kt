/*
 * Reads a Bitwarden JSON export file into ParsedEntry2 records, sorts and numbers them, and hands
 * them to an ImportListener on the main thread. The public parse call delegates to parseFile,
 * which brackets the work with ActivityNavigator start and finish calls for the BIT_WARDEN
 * platform. Each non-null item becomes one entry: its account is the login username, or the item
 * name when the username is empty, and its issuer is the item name. On any exception the error is
 * logged, the import is marked finished without success, and onError is called instead of
 * onParsed.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import settings.ImportSettings
import model.ParsedEntry2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileJsonParserBitWarden {

    /** Reads a Bitwarden JSON export [file]; [listener] gets the accounts (on the main thread). */
    suspend fun parse(context: Context, file: File, listener: ImportListener?) = parseFile(context, file, listener)

    private suspend fun parseFile(context: Context, file: File, entryListener: ImportListener?) {
        // Declared outside the inner try so the finally block can close it even when parsing
        // throws; it stays null if the file never opens.
        var br: BufferedReader? = null
        try {
            // tell user we are importing
            ActivityNavigator.setImportStarted(context, ReaderFactory.Platform.BIT_WARDEN)
            try {
                val parsedEntries: MutableList<ParsedEntry2> = mutableListOf()
                val istr = FileInputStream(file)
                br = BufferedReader(InputStreamReader(istr))
                // The whole file is read into one string before readBeans2 maps it.
                val fs = readBeans2(br.readText())
                if (fs.items != null) {
                    for (b in fs.items!!) {
                        if (b != null) {
                            val entry = ParsedEntry2()
                            val name: String? = b.login?.username
                            // TextUtils.isEmpty counts both null and "" as empty, so a blank
                            // username falls back to the item name.
                            if (!TextUtils.isEmpty(name)) {
                                entry.account = name
                            } else {
                                entry.account = b.name
                            }
                            entry.issuer = b.name

                            // For OTP URIs, try to parse them
                            val totp = b.login?.totp
                            // Only a totp starting with the prefix from that call goes through the
                            // OTP link parser; any other non-null value is stored unchanged as the
                            // secret.
                            if (totp != null && totp.startsWith(com.facebook.appevents.m_2.e("", ""), false)) {
                                val uri = Uri.parse(b.login?.totp)
                                val mDecoder = app.util.UiHelpers.linkParser(ParseFactory.ParserType.OTP)
                                val uriEntries = mDecoder.parseUri(uri)
                                // When the parser yields nothing, secret and otpInfo stay unset
                                // but the entry is still added.
                                if (uriEntries.isNotEmpty()) {
                                    entry.secret = uriEntries[0].secret
                                    entry.otpInfo = uriEntries[0].otpInfo
                                }
                            } else {
                                // Regular text format - just use as is
                                entry.secret = b.login?.totp
                            }

                            parsedEntries.add(entry)
                        }
                    }
                }

                // sort elements
                val sortedEntries = parsedEntries.sortedWith(SortComparator(SortComparator.SortableField.ORIGIN))
                // Indices follow sorted order, so three entries get 0, 1 and 2.
                sortedEntries.forEachIndexed { index, parsedEntry -> parsedEntry.index = index }

                // Set import source if entries were imported
                if (sortedEntries.isNotEmpty()) {
                    // An export with no usable items leaves the recorded import source unchanged.
                    ImportSettings.importSource = ReaderFactory.Platform.BIT_WARDEN
                }

                // mark import as finished
                ActivityNavigator.setImportFinished(context, ReaderFactory.Platform.BIT_WARDEN, sortedEntries.isNotEmpty())

                // notify result
                if (entryListener != null) {
                    // Only the listener callback moves to the main dispatcher; parsing runs in the
                    // caller's context, and an exception from onParsed is caught below.
                    withContext(Dispatchers.Main) {
                        entryListener.onParsed(sortedEntries.toMutableList())
                    }
                }
            } catch (e: Exception) {
                AppLogger.log(e)

                // unset flag
                ActivityNavigator.setImportFinished(context, ReaderFactory.Platform.BIT_WARDEN, false)

                if (entryListener != null) {
                    withContext(Dispatchers.Main) {
                        entryListener.onError(e.message ?: com.facebook.appevents.m_2.e("", ""))
                    }
                }
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and file stream.
            br?.close()
        }
    }
}
