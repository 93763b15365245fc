package listeners

import authenticator.two.factor.authentication.otp.util.BackupManager

/** Runs [callback] when a cloud merge is done (the sync's refresh of the lists). */
class UnitCallbackAdapter @JvmOverloads constructor(
    private val callback: () -> Unit,
    private val kind: Int = 0,
) : BackupManager.DoneCallback {
    override fun onDone() = callback()
}
