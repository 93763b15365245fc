package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Intent

/**
 * Opens the screen a paywall was about to open before it was recreated (kind 12: the trial-expired
 * offer); [screen] is that screen's class name, as kept by AppServiceLauncher.
 */
class PendingScreenAction(val kind: Int, val activity: Activity, val screen: String) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed || screen.isEmpty()) return
        val intent = Intent().setClassName(activity, screen)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
