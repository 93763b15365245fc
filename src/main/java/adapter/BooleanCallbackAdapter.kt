package adapter

import authenticator.two.factor.authentication.otp.util.BackupManager

/** Hands whether a cloud upload ended well to [callback]. */
class BooleanCallbackAdapter @JvmOverloads constructor(
    private val callback: (Boolean) -> Unit,
    private val kind: Int = 0,
) : BackupManager.ResultCallback {
    override fun onResult(success: Boolean) = callback(success)
}
