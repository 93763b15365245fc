package authenticator.two.factor.authentication.otp.ui.activity

import database.DatabaseProvider
import io.reactivex.functions.Function

/** Maps a sign-in event to the data it needs; [kind] 4: the accounts of the new-user home's database. */
class SignInEventMapper(private val target: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        if (kind == 4) {
            return DatabaseProvider.getInstance(target as NewUserActivity).accountDao().queryAccounts(false)
        }
        return input
    }
}
