/*
 * Opens the file, lets the receiver's parseStream turn it into entries, and copies each entry into
 * a new AutoFillRecord. The list reaches the listener's onImportSuccess on the main dispatcher.
 * Any exception in the try block is logged and sent to onImportError there instead, and a null
 * listener gets nothing.
 */
package authenticator.two.factor.authentication.otp.autofill.imports.parse

import app.util.AppLogger
import bean.AutoFillRecord
import strings.StringDecoder as m_2
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AutoFillFileCsvParserGoogle.parseGoogleFile(
    file: File, listener: ImportListener?
) {
    try {
        val autoFillEntries = mutableListOf<AutoFillRecord>()
        val inputStream = FileInputStream(file)
        val runEntries = parseStream(inputStream)
        for (entry in runEntries) {
            AppLogger.log(m_2.e("", "") + entry)
            val autoFillRecord = AutoFillRecord()
            // A null entry still adds a record, because the safe calls assign null to each copied
            // field.
            autoFillRecord.name = entry?.name
            autoFillRecord.username = entry?.username
            autoFillRecord.password = entry?.password
            autoFillRecord.url = entry?.url
            autoFillEntries.add(autoFillRecord)
        }

        listener?.let {
            withContext(Dispatchers.Main) {
                listener.onImportSuccess(ArrayList(autoFillEntries))
            }
        }

    } catch (e: Exception) {
        AppLogger.logError(e)
        listener?.let {
            withContext(Dispatchers.Main) {
                listener.onImportError(e.message ?: m_2.e("", ""))
            }
        }
    }
}
