package authenticator.two.factor.authentication.otp.backup.local

/** The local backup files: their extension, and the folder readied before the file picker opens. */
object LocalBackupFiles {
    /** The backup is a zip file. */
    const val EXTENSION = ".zip"

    /** Makes sure the backup folder exists (the picker may start there); false when there is none. */
    @JvmStatic
    fun prepare(): Boolean = LocalBackupHelper.getBackupDir() != null
}
