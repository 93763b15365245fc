package callback

import authenticator.two.factor.authentication.otp.backup.local.LocalBackupImporter
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity

/** After the "not a backup file" notice ([kind] 19): the user may pick another file. */
class ImportCallback(val importer: LocalBackupImporter, val kind: Int) : Runnable {
    override fun run() {
        val activity = importer.activity
        if (kind == 19 && activity is MainActivity && !activity.isFinishing) {
            activity.openBackupFilePicker()
        }
    }
}
