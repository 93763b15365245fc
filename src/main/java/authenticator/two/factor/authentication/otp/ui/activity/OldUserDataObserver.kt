package authenticator.two.factor.authentication.otp.ui.activity

import database.DatabaseProvider
import io.reactivex.functions.Function

/** Reads the home's accounts from the database (off the main thread) for the backup that follows a restore. */
class OldUserDataObserver(private val activity: OldUserActivity) : Function<Any, Any> {
    override fun apply(input: Any): Any = DatabaseProvider.getInstance(activity).accountDao().queryAccounts(false)
}
