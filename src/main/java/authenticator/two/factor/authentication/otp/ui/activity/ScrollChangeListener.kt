package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import authenticator.two.factor.authentication.otp.backup.BackupManager

/**
 * A step run once an ad is over. Kinds 23 and 28: the sync paywalls, closed without a purchase,
 * go on as their other paywalls do after the ad: they ask for the sync and close.
 */
class ScrollChangeListener(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23, 28 -> {
                BackupManager.syncRequested.postValue(true)
                (target as Activity).finish()
            }
        }
    }
}
