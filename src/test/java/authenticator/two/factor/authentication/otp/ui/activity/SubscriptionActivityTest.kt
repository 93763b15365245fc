package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import android.view.View
import app.binding.ActivityBinding
import app.dialog.SubscribeRetainDialog
import app.util.Prefs
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * The feature paywalls and the to-add-password paywall's way on to the password page.
 * Billing finds no store, so the user stays unpaid and a purchase fails.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun back(activity: BaseSubscriptionActivity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
    }

    @Test
    fun backOffersTheExitOfferAndLaterShowsTheRetainPage() {
        // The remote flag that turns the exit offer on (read under its hidden key, which all settings share).
        Prefs.putString2(app, "", "true")
        val activity = Robolectric.buildActivity(SubscriptionActivityToImport::class.java).setup().get()
        idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val binding = activity.binding as ActivityBinding
        assertEquals(View.GONE, binding.flPayLoading.visibility)
        assertEquals(View.GONE, binding.llPayRetainB.rootLayout.visibility)
        assertEquals(View.GONE, binding.llPayRetainC.rootLayout.visibility)

        back(activity)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer is SubscribeRetainDialog && offer.isShowing)

        offer.findViewById<View>(R.id.tv_leave).performClick() // "later": the offer's purchase, which fails
        idle()
        assertEquals(View.VISIBLE, binding.llPayRetainB.rootLayout.visibility)
        assertEquals(activity.getString(2131821072), binding.llPayRetainB.tvContinue.text.toString())
    }

    @Test
    fun leavingTheAddPasswordPaywallOpensThePasswordPage() {
        shadowOf(app).checkActivities(true) // an activity missing from the manifest can't start
        val activity = Robolectric.buildActivity(SubscriptionActivityToAddPassword::class.java).setup().get()
        idle()
        back(activity)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PasswordInfoActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(PasswordInfoActivity::class.java, next).setup().get()
        assertTrue(!page.isFinishing)
    }
}
