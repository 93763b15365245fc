package authenticator.two.factor.authentication.otp.nsm

/**
 * The answer to the main screen's cloud-backup reminder ([kind] 13): the reminder has been
 * answered, so the shared slot that keeps it ([app.util.CloudBridge.shownDialog]) is freed
 * and the next prompt may show.
 */
class NsmCallback(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 13) {
            app.util.CloudBridge.shownDialog = null
        }
    }
}
