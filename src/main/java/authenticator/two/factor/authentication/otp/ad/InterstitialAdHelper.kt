package authenticator.two.factor.authentication.otp.ad

import android.app.Activity

/** Shows the interstitial before a step when one is ready; otherwise runs the step at once and loads one for next time. */
object InterstitialAdHelper {
    @JvmStatic
    fun show(activity: Activity, next: Runnable?) {
        val manager = InterstitialAdManager.getInstance()
        if (manager.isLoaded(activity)) {
            manager.show(activity) { next?.run() }
            return
        }
        next?.run()
        if (manager.isAvailable(activity)) manager.load(activity, null)
    }
}
