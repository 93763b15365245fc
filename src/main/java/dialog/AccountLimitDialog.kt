package dialog

import android.app.Activity
import app.base.BaseViewBindingActivity
import app.util.Prefs
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import callback.LimitDialogCallback
import database.DatabaseProvider
import strings.StringDecoder

/**
 * The free plan's account limit on the add screens. Without a purchase, once the list holds the
 * number of accounts that the (remote) setting allows, adding one more leads to the paywall
 * instead. The setting's key is hidden; with no limit set (0) the free plan has none.
 */
object AccountLimitDialog {

    /** The free plan's limit is reached: no purchase and as many accounts as the setting allows. */
    @JvmStatic
    fun shouldShow(activity: Activity): Boolean {
        if (ThemeUtils.isPaid(activity)) return false
        val limit = Prefs.getInt(activity, StringDecoder.decode("", ""), 0)
        if (limit <= 0) return false
        return DatabaseProvider.getInstance(activity).getAccountDao().getAccounts(false).size >= limit
    }

    /** Tells the user the free plan is full: the paywall opens ([callback]), the event names [source]. */
    @JvmStatic
    fun show(activity: BaseViewBindingActivity<*>, source: String?, callback: LimitDialogCallback) {
        if (activity.isFinishing || activity.isDestroyed) return
        ActivityNavigator.logEvent(activity, StringDecoder.decode("", ""), source)
        callback.onLimitReached(activity)
    }
}
