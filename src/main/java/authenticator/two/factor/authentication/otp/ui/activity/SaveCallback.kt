package authenticator.two.factor.authentication.otp.ui.activity

import app.util.AppLogger
import authenticator.two.factor.authentication.otp.imports.parse.ParseErrorCode
import entity.AuthEntry
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Steps of the import guide's save; [kind] says which.
 * 1: the stored entries arrived: leave out the ones [accounts] would add twice, then store the rest.
 * 0: [accounts] were stored: the import has accounts to report; tell about the duplicates left out.
 */
class SaveCallback(val activity: ImportGuideActivity, val accounts: List<AuthEntry>, val kind: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    @Suppress("UNCHECKED_CAST")
    override fun onNext(value: Any) {
        when (kind) {
            1 -> activity.onExistingAccountsLoaded(value as List<AuthEntry>, ArrayList(accounts))
            0 -> {
                activity.hasPendingAccounts = value == true
                activity.showDuplicateDialog()
            }
        }
    }

    override fun onError(e: Throwable) {
        AppLogger.logException(e)
        activity.onParseError(ParseErrorCode.NO_VALID_ACCOUNT_DATA)
    }

    override fun onComplete() {}
}
