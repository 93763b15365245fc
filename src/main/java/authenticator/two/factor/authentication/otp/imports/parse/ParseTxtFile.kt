/*
 * Imports OTP entries from a text file holding one link per line, logging it as an Aegis import:
 * each line is parsed into entries, all are sorted by name and reindexed, then the platform, the
 * outcome and the entries or the error go out to the listener.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import android.content.Context
import android.net.Uri
import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import app.util.UiHelpers
import model.ParsedEntry2
import settings.ImportSettings
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

internal suspend fun parseTxtFile(
    context: Context,
    file: File,
    l: ParseListener?,
) {
    ActivityNavigator.logImportStart(context, ReaderFactory.Platform.AEGIS)
    var br: BufferedReader? = null
    try {
        val beans = mutableListOf<ParsedEntry2>()
        br = BufferedReader(InputStreamReader(FileInputStream(file)))
        var line: String?
        while (br.readLine().also { line = it } != null) {
            // One line can yield several entries or none; all are collected before sorting.
            val beanList = UiHelpers.linkParser(ParseFactory.ParserType.OTP).parse(Uri.parse(line))
            beans.addAll(beanList)
        }

        // Indices follow the sorted order, so entries named b then a end up as a with index 0 and
        // b with index 1.
        val sortedBeans = beans.sortedWith(compareBy { it.name }).onEachIndexed { index, param ->
            param.index = index
        }
        if (sortedBeans.isNotEmpty()) {
            ImportSettings.platform = ReaderFactory.Platform.AEGIS
        }
        ActivityNavigator.logImportResult(context, ReaderFactory.Platform.AEGIS, sortedBeans.isNotEmpty())

        l?.let { notifyTxtBeans(it, sortedBeans) }
    } catch (e: Exception) {
        AppLogger.logError(e)
        ActivityNavigator.logImportResult(context, ReaderFactory.Platform.AEGIS, false)
        // A single bad line aborts the whole import; no partial list reaches the listener.
        l?.let { listener -> notifyTxtError(listener, e) }
    } finally {
        br?.close()
    }
}
