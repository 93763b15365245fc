package authenticator.two.factor.authentication.otp.ui.activity

import app.util.BackupManager
import common.CollectionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import strings.StringDecoder

/**
 * After a restore on the home, the merged accounts are written to the backup file and uploaded
 * again (as the export does); [callback] hears how it went. With no accounts there is nothing to upload.
 */
class OldUserBackupUploadObserver(
    private val activity: OldUserActivity,
    private val callback: BackupManager.ResultCallback,
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(value: Any) {
        val accounts = value as List<*>
        if (CollectionUtils.isNotEmpty(accounts)) {
            val data = CollectionUtils.encrypt(CollectionUtils.serialize(accounts), StringDecoder.decode("", "").toCharArray())
            BackupManager.getInstance().writeBackup(activity, data, callback)
        } else {
            callback.onSuccess()
        }
    }

    override fun onError(e: Throwable) = callback.onFailure()

    override fun onComplete() = Unit
}
