package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import java.time.Duration
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity
import listeners.AdListener
import listeners.LoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The interstitials as their callers load and show them: the request ends with no ad
 * (ads stand-in) and the caller's load listener hears the failure; a show with no ad ready tells
 * the caller's listener that no ad was shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdTest {

    /**
     * A fresh install's settings. Prefs keeps one settings file for the process, so what earlier
     * tests' screens stored is still there; all hidden keys are one key, and a text under it (the
     * splash stores the app version) turns every ConfigManager version check off, which refuses
     * the ads before any request.
     */
    @Before
    fun freshSettings() {
        app.util.Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
        AdHelper.lastAdTime = 0 // no interstitial shown yet
    }

    private val activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Loads through [load] and waits for the caller's listener to hear how it ended. */
    private fun loadOutcome(load: (LoadListener) -> Unit): String {
        var outcome: String? = null
        load(object : LoadListener {
            override fun onAdLoad(context: Context?) { outcome = "loaded" }
            override fun onAdLoadError(error: String?) { outcome = "failed" } // the end of every "failed" name
            override fun onAdLimit() { outcome = "no ad allowed" } // the end of every "no ad" name
        })
        val end = System.currentTimeMillis() + 5000
        while (outcome == null) {
            if (System.currentTimeMillis() > end) fail("the caller's listener was never told how the load ended")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return outcome!!
    }

    @Test
    fun interstitialLoadFailureAndEmptyShowReachTheCaller() {
        val activity = activity
        assertEquals("failed", loadOutcome { InterstitialAdManager.instance.loadAd(activity, it) })

        var result: Boolean? = null
        InterstitialAdManager.instance.show(activity, object : AdListener {
            override fun onAdResult(success: Boolean) { result = success }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("the caller waits for ever", result)
        assertEquals(false, result)

        // A show held back, asked by a caller with no listener, is simply not shown.
        app.util.AdFlags.suppressed = true
        try {
            InterstitialAdManager.instance.show(activity, null)
        } finally {
            app.util.AdFlags.suppressed = false
        }
    }

    /** An interstitial shown to a returning user starts the interval before the next one (AdManager.show's wrapper). */
    @Test
    fun aShownInterstitialStartsTheInterval() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        app.util.Prefs.putInt2(screen, "", 2) // the launch count, under its hidden key: not the first session
        AdCallbackWrapper(screen, null).onAdShown(true)
        assertTrue(System.currentTimeMillis() - AdHelper.lastAdTime < AdHelper.MIN_AD_INTERVAL_MS)
    }

    /** The banner as the account screen loads it: the failure reaches the caller, and the next load asks again. */
    @Test
    fun bannerLoadFailureReachesTheCallerAndTheNextLoadAsksAgain() {
        val activity = activity
        repeat(2) { assertEquals("failed", loadOutcome { BannerAdManager.instance.loadAd(activity, it) }) }
    }

    @Test
    fun nativeInterstitialLoadFailureReachesTheCaller() {
        val activity = activity
        assertEquals("failed", loadOutcome { InterstitialAdManager2.getInstance().loadAd(activity, it) })
    }
}
