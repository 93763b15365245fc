package storage

import android.content.Context
import java.io.File

/** Where the app's log file lives: a folder under the app's files and one file name. */
object LogPaths {
    @JvmField
    val fileName: String = "app.log"

    @JvmStatic
    fun getDirPath(context: Context?, folder: String): String {
        val base = context?.let { it.getExternalFilesDir(null) ?: it.filesDir }
            ?: return File(System.getProperty("java.io.tmpdir"), folder).absolutePath
        return File(base, folder).absolutePath
    }
}
