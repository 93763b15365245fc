/*
 * Saves a question and answer through the settings form, then unlocks with them on the PIN screen.
 * The static unlocked flag in CommonUtils is the shared state between the two screens and the
 * test. It is reset before the unlock screen opens, so the assertions reflect only this run. Each
 * answer attempt opens a new forgot-PIN dialog.
 */
package authenticator.two.factor.authentication.otp.lock

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.PinUnlockActivity
import authenticator.two.factor.authentication.otp.ui.activity.SecurityQuestionChangeActivity
import authenticator.two.factor.authentication.otp.util.CommonUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Unlock by the security question: the question saved on its settings screen is offered on
 * the PIN unlock screen; a wrong answer is refused, the saved one unlocks and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityQuestionUnlockTest {

    /**
     * Advances 500 ms of main-looper time so that posted work and delays finish before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Opens the forgot-PIN dialog, types into the dialog's own content view and presses the
     * positive button.
     */
    private fun answerWith(activity: PinUnlockActivity, text: String) {
        activity.findViewById<View>(R.id.tv_forgot_pin).performClick()
        // Returns the most recently shown dialog, so each call gets the dialog it just opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun theSavedAnswerUnlocks() {
        val settings = Robolectric.buildActivity(SecurityQuestionChangeActivity::class.java).setup().get()
        // The form's children by index are the question field (0), the answer field (1) and the
        // save button (3). Index 2 is not used.
        val form = settings.supportFragmentManager.findFragmentById(R.id.container_full)!!.requireView() as LinearLayout
        (form.getChildAt(0) as EditText).setText("First pet?")
        (form.getChildAt(1) as EditText).setText("Rex")
        (form.getChildAt(3) as Button).performClick()
        idle()
        // A finishing screen shows that the save was accepted.
        assertTrue(settings.isFinishing)

        CommonUtils.unlocked = false
        val unlock = Robolectric.buildActivity(PinUnlockActivity::class.java).setup().get()
        idle()
        // The link is visible because a question is now saved.
        assertEquals(View.VISIBLE, unlock.findViewById<View>(R.id.tv_forgot_pin).visibility)

        answerWith(unlock, "Max")
        assertFalse(unlock.isFinishing)
        assertFalse(CommonUtils.unlocked)

        // Extra spaces and a different case still unlock: the answer is matched after trimming and
        // without regard to case.
        answerWith(unlock, " rex ")
        assertTrue(CommonUtils.unlocked)
        assertTrue(unlock.isFinishing)
    }
}
