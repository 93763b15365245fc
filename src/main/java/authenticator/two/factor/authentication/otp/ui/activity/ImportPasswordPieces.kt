/*
 * Carries a picked CSV export through the import. The picker's result is copied into the cache and
 * parsed on the IO dispatcher by the parser for readerType. Parsed records replace rawEntries, and
 * the stored passwords read by ImportTask reach ImportListObserver for merging. After storing, the
 * duplicates dialog opens, whose ImportActionListener retries, skips or overwrites. The activity's
 * isImporting, rawEntries, passwordList and hasBackupData are shared across these pieces.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.autofill.imports.file.AutoFillReaderFactory.AutoFillReadrType
import authenticator.two.factor.authentication.otp.autofill.imports.parse.AutoFillFileCsvParserGoogle
import authenticator.two.factor.authentication.otp.autofill.imports.parse.AutoFillFileCsvParserMicrosoftAuthenticator
import authenticator.two.factor.authentication.otp.autofill.imports.parse.ImportListener
import authenticator.two.factor.authentication.otp.autofill.imports.parse.parseGoogleFile
import authenticator.two.factor.authentication.otp.autofill.imports.parse.parseMicrosoftAuthenticatorFile
import authenticator.two.factor.authentication.otp.imports.parse.ParseErrorCode
import authenticator.two.factor.authentication.otp.ui.dialog.ImportFailedDialog
import authenticator.two.factor.authentication.otp.ui.dialog.PasswordDuplicatesDialog
import bean.AutoFillRecord
import dao.PasswordDao
import database.AppDatabase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry
import java.io.File
import java.util.concurrent.Callable

// The steps of the password import screen (ImportPasswordActivity): pick a CSV export, read it,
// leave out the logins already stored (or overwrite them), store the rest.

/** Opens the system file picker for the export ([ImportPasswordActivity.importLauncher]). */
internal fun ImportPasswordActivity.pickExportFile() {
    val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
    importLauncher.launch(intent)
}

/**
 * [kind] 9: the picked export comes back (an ActivityResult): it is copied to the cache and read by
 * the parser of the chosen manager. [kind] 10: wraps [ImportTask] as an Rx step (the stored
 * passwords, read off the main thread).
 */
class ImportPasswordCallbacks(private val owner: Any, private val kind: Int) :
    ActivityResultCallback<ActivityResult>, Function<Any, Any> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as ImportPasswordActivity
        // A result without a data URI returns before the result code is checked, changing nothing
        // on screen.
        val uri: Uri = result.data?.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        // The import is marked as running, its start time is kept and the loading view is shown,
        // all before the copy begins.
        activity.isImporting = true
        activity.starTime = System.currentTimeMillis()
        activity.binding.importLoading.visibility = View.VISIBLE
        val listener = object : ImportListener {
            override fun onImportSuccess(records: ArrayList<AutoFillRecord>) {
                // Clearing before addAll makes a repeated parse replace the earlier records rather
                // than add to them.
                activity.rawEntries.clear()
                activity.rawEntries.addAll(records)
                // Runs on Dispatchers.Default in the lifecycle scope, so it is cancelled when the
                // screen is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Default) { activity.collectImportEntries() }
            }

            override fun onImportError(message: String) {
                AppLogger.log(message)
                // Every parser error reaches the user as an unsupported file type; the message
                // goes only to the log.
                activity.onParseError(ParseErrorCode.UNSUPPORTED_FILE_TYPE)
            }
        }
        activity.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                try {
                    // The parsers read a File, so the content URI is copied to a fixed cache file;
                    // each import overwrites the previous copy.
                    val copy = File(activity.cacheDir, "password_import.csv")
                    // A null input stream makes the whole block yield null.
                    activity.contentResolver.openInputStream(uri)?.use { input ->
                        copy.outputStream().use { input.copyTo(it) }
                    } ?: return@withContext null
                    copy
                } catch (e: Exception) {
                    AppLogger.logError(e.toString())
                    null
                }
            }
            if (file == null) {
                activity.onParseError(ParseErrorCode.UNSUPPORTED_FILE_TYPE)
                return@launch
            }
            withContext(Dispatchers.IO) {
                // Both parsers get the same listener, so their results take the same path
                // afterwards.
                when (activity.readerType) {
                    AutoFillReadrType.GOOGLE -> AutoFillFileCsvParserGoogle().parseGoogleFile(file, listener)
                    AutoFillReadrType.MICROSOFT_AUTHENTICATOR ->
                        AutoFillFileCsvParserMicrosoftAuthenticator().parseMicrosoftAuthenticatorFile(file, listener)
                }
            }
        }
    }

    /**
     * The input value is ignored; the owner must be an ImportTask, and its database read becomes
     * the mapped value.
     */
    override fun apply(input: Any): Any = (owner as ImportTask).call()
}

/** [kind] 3: the passwords stored now (to find the imported ones that are already there). */
class ImportTask(private val activity: ImportPasswordActivity, private val kind: Int) : Callable<List<PasswordEntry>> {
    /**
     * Returns the DAO's list directly, so call it off the main thread, as the Rx step does.
     */
    override fun call(): List<PasswordEntry> =
        (AppDatabase.getInstance(activity).passwordDao() as PasswordDao).getAll(false)
}

/**
 * The import's Rx results: [kind] 1 the stored passwords arrived (the duplicates are taken out
 * of [list]), [kind] 0 the new ones were stored (then the duplicates are offered).
 */
class ImportListObserver(
    private val activity: ImportPasswordActivity,
    private val list: List<PasswordEntry>,
    private val kind: Int,
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: Any) {
        // The stored list is merged with list, the imported entries given at construction.
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            val stored = value as List<PasswordEntry>
            activity.lifecycleScope.launch(Dispatchers.Default) { activity.mergeWithExisting(stored, list) }
        } else {
            // Any value other than Boolean true counts as nothing stored; the dialog opens either
            // way.
            activity.hasBackupData = value == true
            activity.showDuplicateDialog()
        }
    }

    override fun onError(e: Throwable) {
        AppLogger.logError(e.toString())
        // Errors of either kind show as no valid account data.
        activity.onParseError(ParseErrorCode.NO_VALID_ACCOUNT_DATA)
    }

    override fun onComplete() {}
}

/** One password added by [ImportPasswordActivity.addEntry]: it joins the imported list. */
class AddEntryObserver(private val kind: Int, private val entry: PasswordEntry, private val activity: ImportPasswordActivity) :
    Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: Any) {
        // Only a true result flags data and adds the entry; other values and errors leave both
        // unchanged.
        if (value == true) {
            activity.hasBackupData = true
            activity.passwordList.add(entry)
        }
    }

    override fun onError(e: Throwable) {
        AppLogger.logError(e.toString())
    }

    override fun onComplete() {}
}

/** The screen's buttons: [kind] 0 choose the export file, 1 back. */
class ImportClickListener(private val activity: ImportPasswordActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) activity.pickExportFile() else activity.onBackPressed()
    }
}

/** The answers of the failure and duplicates dialogs. */
class ImportActionListener(private val activity: ImportPasswordActivity) :
    ImportFailedDialog.Listener, PasswordDuplicatesDialog.Listener {

    override fun onRetry() = activity.pickExportFile()

    override fun onCancel() {}

    /**
     * Completes without writing the duplicates to the database.
     */
    override fun onSkip() = ImportPasswordActivity.completeImport(activity)

    override fun onReplace(duplicates: List<PasswordEntry>) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dao = AppDatabase.getInstance(activity).passwordDao() as PasswordDao
                for (entry in duplicates) {
                    // Each duplicate gets the current time as its update time, then the row
                    // matching its id is overwritten with the entry's content values.
                    entry.updateTime = System.currentTimeMillis()
                    dao.getDatabase().update(PasswordDao.TABLE, dao.toContentValues(entry, false), "id = ?", arrayOf(entry.id.toString()))
                }
            }
            // Runs on the main thread only after every update has finished on IO.
            activity.hasBackupData = true
            activity.passwordList.addAll(duplicates)
            ImportPasswordActivity.completeImport(activity)
        }
    }
}
