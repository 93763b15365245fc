package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import app.util.DeepLinkManager

/**
 * After the ad on the old user's scanner (no guide): [kind] 1 "enter the key by hand", 0 "scan
 * from a photo". A subscriber goes on to that screen; others see the subscription page first.
 */
class OldUserScanAction(private val activity: ScanActivityNoGuideOldUser, private val kind: Int) : Runnable {
    override fun run() {
        val subscribed = DeepLinkManager.isFeatureEnabled(activity)
        if (kind == 1) {
            activity.startActivity(
                if (subscribed) Intent(activity, ManuallyAddActivity::class.java)
                else Intent(activity, SubscriptionActivity::class.java)
            )
        } else if (subscribed) {
            activity.startActivity(Intent(activity, PictureSelectorActivity::class.java))
        } else {
            activity.startActivityForResult(Intent(activity, SubscriptionActivity::class.java), 1001)
        }
    }
}
