package authenticator.two.factor.authentication.otp.ui.activity

import app.util.AppLogger
import entity.AuthEntry
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The end of a one-entry save; [kind] says whose. 3: the import guide's [ImportGuideActivity.saveAccount]:
 * once [entry] is stored, [then] runs.
 */
class SaveResultCallback(val kind: Int, val entry: AuthEntry?, val then: kotlin.jvm.functions.Function0<*>) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: Any) {
        if (value == true) then.invoke() else AppLogger.logError("" + entry)
    }

    override fun onError(e: Throwable) = AppLogger.logException(e)

    override fun onComplete() {}
}
