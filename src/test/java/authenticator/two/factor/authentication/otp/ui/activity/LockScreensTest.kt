/*
 * Drives the app lock's screens and its guide banner under Robolectric and checks where each one
 * leads. Every test builds an activity through Robolectric, acts on it by clicks or by a simulated
 * biometric result, and then moves the main looper's clock on so that posted work runs. It then
 * asserts on the visible views or on the next activity the shadow recorded as started. The PIN
 * saved through AccountProvider is the only state set up outside the screen under test.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.util.HiddenSpanPattern
import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.debug.DebugAnimActivity
import authenticator.two.factor.authentication.otp.ui.view.PinCodeView
import authenticator.two.factor.authentication.otp.util.AccountProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app lock's screens (jobs 31, 32, 42) and its guide banner (jobs 25, 48). Extras are read
 * under one hidden (empty) key, so the autofill flag and the dataset request are one extra.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockScreensTest {

    /** The texts of these screens carry marks whose pattern is hidden (README): the test starts behind it. */
    @get:Rule
    val hiddenMarks = HiddenSpanPattern()

    /**
     * Read from Robolectric's current application on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock on by ms and runs every task that falls due in that span. A
     * post delayed by 250 ms runs under idle(300) but not under idle(100).
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun pinUnlockWithTheSavedPinOpensTheMainScreen() {
        // The PIN must be stored before the screen is built, because the entered digits are
        // checked against it.
        AccountProvider.savePin(app, "2580")
        // setup() runs create, start and resume, so the PIN page is already in the container when
        // the test looks for it.
        val activity = Robolectric.buildActivity(PinUnlockActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.fl_container)
        assertNotNull(container.findViewById<PinCodeView>(R.id.pin_code_view))

        // The keys are tapped in the saved PIN's order (2, 5, 8, 0), and each is looked up inside
        // the container holding the PIN view.
        listOf(R.id.tvKeyboard2, R.id.tvKeyboard5, R.id.tvKeyboard8, R.id.tvKeyboard0)
            .forEach { container.findViewById<View>(it).performClick() }
        idle(100)
        // The shadow returns the oldest started intent not yet taken. If nothing started,
        // component!! fails the test.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun autofillUnlockShowsItsPinPageWhenTheFingerprintIsLockedOut() {
        val intent = Intent(app, BiometricUnlockActivity::class.java).putExtra("", true)
        val activity = Robolectric.buildActivity(BiometricUnlockActivity::class.java, intent).setup().get()
        idle(300) // the prompt is shown after a short delay
        // Ends the prompt's current session with the lockout error rather than a success, which
        // pushes the screen onto its PIN fallback.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked out")
        idle(300)

        // Only the fallback layout is shown: the loading layout is gone and the PIN layout holds a
        // PIN view in its fragment container.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_load_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_pin_searc_layout).visibility)
        val page = activity.findViewById<ViewGroup>(R.id.fragment_container_view)
        assertNotNull(page.findViewById<PinCodeView>(R.id.pin_code_view))
    }

    @Test
    fun securityQuestionIsSavedAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(SecurityQuestionChangeActivity::class.java).setup().get()
        // The form's fields are reached by child index: 0 is the question, 1 is the answer and 3
        // is the save button. Child 2 is left untouched.
        val page = activity.findViewById<ViewGroup>(R.id.container_full).getChildAt(0) as ViewGroup
        (page.getChildAt(0) as EditText).setText("First pet?")
        (page.getChildAt(1) as EditText).setText("Rex")
        (page.getChildAt(3) as Button).performClick()
        // Gives the save time to run before finishing is checked.
        idle(400)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockGuideShowsItsTextsAndItsActionOpensTheAppLockSettings() {
        ShadowChoreographer.setPaused(true) // frames run only as the clock is moved on
        // the hidden mode name is the empty text, so the first mode (the lock guide) is chosen
        val intent = Intent(app, DebugAnimActivity::class.java).putExtra("DebugAnimActivity", "")
        // The guide has to be visible right after setup, before any frame runs, since the
        // choreographer is paused.
        val activity = Robolectric.buildActivity(DebugAnimActivity::class.java, intent).setup().get()
        val guide = activity.findViewById<View>(R.id.lock_guide_view)
        assertEquals(View.VISIBLE, guide.visibility)
        assertNotNull(guide.findViewById<android.widget.TextView>(R.id.lock_guide_title_text))
        assertNotNull(guide.findViewById<android.widget.TextView>(R.id.lock_guide_desc_text))

        // No idling follows the tap, so both hiding the guide and starting AppLockActivity must
        // happen inside the click itself.
        guide.findViewById<View>(R.id.lock_guide_action_text).performClick()
        assertEquals(View.GONE, guide.visibility)
        assertEquals(AppLockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
