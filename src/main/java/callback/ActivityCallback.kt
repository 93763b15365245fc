package callback

import android.app.Activity
import app.util.AppLogger

/**
 * The answer of an interstitial preload ([authenticator.two.factor.authentication.otp.ads.AdHelper.Preloader]),
 * told to the screen that asked; [kind] picks the screen (9: the web screen, which only notes it).
 */
class ActivityCallback(@JvmField val target: Activity, @JvmField val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        when (kind) {
            9 -> AppLogger.log(target.javaClass.simpleName + " interstitial preloaded: " + loaded)
        }
    }
}
