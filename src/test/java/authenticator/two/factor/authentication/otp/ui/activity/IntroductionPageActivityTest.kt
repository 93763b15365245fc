package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The introduction: "Get started" on the welcome page, "Next" through the four steps, and
 * on the last step "Select an app" opens the list of 2FA guides and leaves the introduction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroductionPageActivityTest {

    @Test
    fun lastStepOpensTheGuideList() {
        val activity = Robolectric.buildActivity(IntroductionPageActivity::class.java).setup().get()
        fun tap(id: Int) {
            activity.findViewById<TextView>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' repeat-tap pause
        }
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.id.tv_introduction_start)
        repeat(3) { tap(R.id.next_button) }
        assertEquals(activity.getString(R.string.str_select_app_to_step), activity.findViewById<TextView>(R.id.next_button).text.toString())

        tap(R.id.next_button)
        assertEquals(FA2GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
