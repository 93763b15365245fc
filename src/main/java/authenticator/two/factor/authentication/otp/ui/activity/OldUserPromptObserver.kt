package authenticator.two.factor.authentication.otp.ui.activity

import androidx.lifecycle.Observer

/**
 * Watches a state of the old-user home (a sync, a restore or an import was done): once it turns
 * true the account list is read again. [kind] is the decompiled class's case (3: the home).
 */
class OldUserPromptObserver(private val activity: OldUserActivity, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (kind == 3 && value == true && !activity.isFinishing && !activity.isDestroyed) {
            activity.reloadAccounts()
        }
    }
}
