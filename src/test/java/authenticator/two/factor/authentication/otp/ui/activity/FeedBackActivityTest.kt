/*
 * Opens the feedback screen under Robolectric and follows one path through it: the input's layout
 * weight after the delayed fix, Send disabled until text is typed, and the warning that a Send
 * with no issue type picked brings up.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback: the text box settles its height, six letters enable Send, and Send without an issue type warns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedBackActivityTest {

    @Test
    fun sendWithoutAnIssueTypeShowsTheWarning() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the text box's height is fixed after 100 ms
        val input = activity.binding.etInput
        // A weight of 0 means the box no longer stretches by weight, so its height is set
        // outright.
        assertEquals(0f, (input.layoutParams as LinearLayout.LayoutParams).weight)

        val send = activity.findViewById<View>(R.id.tv_send)
        assertFalse(send.isEnabled)
        // Ten characters, enough to pass the minimum.
        input.setText("It crashes")
        assertTrue(send.isEnabled)
        send.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_warning).visibility)
    }
}
