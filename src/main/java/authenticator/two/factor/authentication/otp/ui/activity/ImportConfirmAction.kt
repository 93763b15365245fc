package authenticator.two.factor.authentication.otp.ui.activity

import android.net.Uri
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupImporter

/** The confirmed restore of a local backup file ([kind] 1: the file opened with the app). */
class ImportConfirmAction(val kind: Int, val importer: LocalBackupImporter, val uri: Uri) : Runnable {

    override fun run() {
        if (kind == 1) {
            importer.importUri(uri)
        }
    }
}
