package promo

import android.content.Intent
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionActivity

/** The paid-plan offer was taken ([kind] 10: on the main screen): the plans open. */
class PromoCallback(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10 && !activity.isFinishing && !activity.isDestroyed) {
            activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }
}
