package authenticator.two.factor.authentication.otp.ui.activity

import app.util.HiddenSpanPattern
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The trial-expired offer: its animated Subscribe button draws, and closing the offer
 * goes on to the ad step. The button's shine repeats for ever, so frames run only as the clock
 * is moved on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrialExpiredSubscriptionActivityTest {

    /** The texts of these screens carry marks whose pattern is hidden (README): the test starts behind it. */
    @get:Rule
    val hiddenMarks = HiddenSpanPattern()

    @Test
    fun offerDrawsItsButtonAndCloseGoesOnToTheAdStep() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(TrialExpiredSubscriptionActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.btn_subscribe)
        assertEquals(activity.getString(2131820980).uppercase(),
            button.findViewById<TextView>(R.id.subs_button_text_camera).text.toString().uppercase())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(AdLoadingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
