package authenticator.two.factor.authentication.otp.ui.activity

/** A while after the backup was done, the new-user home's backup status fades out. */
class HideBackupStatusTask(private val activity: NewUserActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.fadeOutAdLayout()
        }
    }
}
