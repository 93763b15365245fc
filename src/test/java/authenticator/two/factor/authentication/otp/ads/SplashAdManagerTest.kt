package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import java.time.Duration
import listeners.AdListener
import listeners.LoadListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash placement's app-open ad, loaded as FlutterEncryptConfig loads it: the
 * request ends with no ad and the loader is told; showing then reports that no ad was shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashAdManagerTest {

    @Test
    fun splashAdRequestEndsWithoutAnAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded = false
        var failed = false
        SplashAdManager.getInstance().loadAd(activity, object : LoadListener {
            override fun onAdLoad(context: Context?) {
                loaded = true
            }

            override fun onAdLoadError(error: String?) { // the end of every "failed" name
                failed = true
            }

            override fun onAdLimit() { // the end of every "no ad / not allowed" name
                failed = true
            }
        })
        val end = System.currentTimeMillis() + 5000
        while (!failed && !loaded) {
            if (System.currentTimeMillis() > end) fail("the loader was never told how the request ended")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertFalse(loaded)

        var noAd = false
        SplashAdManager.getInstance().show(activity, object : AdListener {
            override fun onAdResult(success: Boolean) {
                noAd = !success
            }

            override fun onAdFailedToLoad() {
                noAd = true
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(noAd)
    }
}
