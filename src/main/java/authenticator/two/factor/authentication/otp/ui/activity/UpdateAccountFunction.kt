package authenticator.two.factor.authentication.otp.ui.activity

import app.model.OtpAuthAccount
import dao.AccountDao
import io.reactivex.functions.Function

/**
 * Stores a changed account (its new name) over [dao] ([kind] 0); emits whether it was stored.
 */
class UpdateAccountFunction(@JvmField val dao: AccountDao, @JvmField val kind: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return try {
            dao.update(input as OtpAuthAccount)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
