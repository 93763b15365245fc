package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "How to enable 2FA" guides (jobs 12, 17, 23): the guide list comes from Remote Config, which has none here;
 * after the skeleton's 2 s the screen shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FA2GuideActivityTest {

    @Test
    fun withoutAGuideListTheScreenShowsItsEmptyState() {
        val activity = Robolectric.buildActivity(FA2GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.layoutRvNodata.rootView.visibility)
        assertEquals(View.GONE, activity.binding.rvGuide.visibility)
    }
}
