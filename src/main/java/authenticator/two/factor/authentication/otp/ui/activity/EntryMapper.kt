package authenticator.two.factor.authentication.otp.ui.activity

import app.model.OtpAuthAccount
import dao.AccountDao
import io.reactivex.functions.Function

/**
 * A step of an account stream, [kind] picking it: 0 = write the account over its row (merging a
 * duplicate into the stored one) and answer true.
 */
class EntryMapper(private val dao: AccountDao, private val kind: Int) : Function<OtpAuthAccount, Boolean> {
    override fun apply(account: OtpAuthAccount): Boolean {
        dao.update(account)
        return true
    }
}
