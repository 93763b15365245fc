package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import database.DatabaseProvider
import io.reactivex.functions.Function

/**
 * A screen's mapping step of an Rx chain; [kind] selects it.
 * 10: the sort screen ([target] the screen) loads every account, in their order, for sorting.
 */
class ActivityFunction(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any?, Any?> {

    override fun apply(input: Any): Any {
        val context = target as Context
        return DatabaseProvider.getInstance(context).accountDao().getAccounts(false)
    }
}
