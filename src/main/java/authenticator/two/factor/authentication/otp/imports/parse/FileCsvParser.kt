/*
 * Reads CSV rows from a file and builds one ImportBean per row, recording the Bitwarden platform
 * before the work and the outcome after it. A row whose uri starts with a fixed prefix goes
 * through the OTP link parser for its secret and issuer; any other uri is stored as the secret.
 * Beans are sorted with SortComparator and numbered from 0, ImportSettings.platform is set only
 * when at least one row was read, and the listener gets the list or an error message on the main
 * dispatcher.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import model.ParsedEntry2 as ImportBean
import authenticator.two.factor.authentication.otp.imports.parse.ListenerNotifier
import settings.ImportSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * Imports accounts from CSV backup files (e.g. Bitwarden CSV export).
 *
 * Each row contains a label, a name (used as the account name and fallback
 * label), and a URI that either encodes an OTP URI (from which the secret
 * and issuer are taken) or is treated as a raw secret.
 */
class FileCsvParser {

    suspend fun parse(context: Context, file: File, listener: ImportListener?) {
        ActivityNavigator.setImportPlatform(context, ReaderFactory.Platform.BIT_WARDEN)
        try {
            val results = mutableListOf<ImportBean>()
            val rows = readRows(FileInputStream(file))

            for (row in rows) {
                AppLogger.logInfo(com.facebook.appevents.m_2.e("", "") + row?.name)
                val parsed = ImportBean().apply {
                    // An empty or null label falls back to the name, so a row with label "" and
                    // name "mail" gets label "mail".
                    label = if (TextUtils.isEmpty(row?.label)) row?.name else row?.label
                    accountName = row?.name
                }
                val uriStr = row?.uri
                if (row != null && uriStr != null && uriStr.startsWith(com.facebook.appevents.m_2.e("", ""))) {
                    val uri = Uri.parse(row.uri)
                    val entries = app.util.UiHelpers.linkParser(ParseFactory.ParserType.OTP).parse(uri)
                    // Only the first parsed entry is used; if the link yields none, secret and
                    // issuer stay unset.
                    if (entries.isNotEmpty()) {
                        parsed.secret = entries[0].secret
                        parsed.issuer = entries[0].issuer
                    }
                } else {
                    // A null row also lands here, giving a bean with null label, account name and
                    // secret.
                    parsed.secret = row?.uri
                }
                results.add(parsed)
            }

        // Indices follow the sorted order from 0 with no gaps, since every row, null or not,
        // produced a bean.
        val sorted = results.sortedWith(SortComparator())
        sorted.forEachIndexed { idx, entry -> entry.index = idx }

        if (sorted.isNotEmpty()) {
                ImportSettings.platform = ReaderFactory.Platform.BIT_WARDEN
            }
            ActivityNavigator.setImportResult(context, ReaderFactory.Platform.BIT_WARDEN, sorted.isNotEmpty())

            listener?.let { cb ->
                withContext(Dispatchers.Main) {
                    cb.onSuccess(sorted.toList())
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
            ActivityNavigator.setImportResult(
                context, ReaderFactory.Platform.BIT_WARDEN, false,
            )
            listener?.let { cb ->
                withContext(Dispatchers.Main) {
                    ListenerNotifier.notifyError(cb, e.message ?: com.facebook.appevents.m_2.e("", ""))
                }
            }
        }
    }
}
