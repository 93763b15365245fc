package authenticator.two.factor.authentication.otp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import app.binding.ScrollContentBinding
import app.util.HiddenSpanPattern
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/**
 * The add-method pages. Both generations inflate the one layout activity_blue_white_add:
 * BlueWhiteAddActivity opens and its options start the add screens; the new-user and old-user pages
 * (AddAccountActivity) find their views in it. Those two pages then stop at their signature check,
 * which ends the process and throws. A camera grant opens the scanner. The key entry screen's fields
 * show their clear buttons (its marked tip needs the hidden mark pattern: HiddenSpanPattern).
 */
@RunWith(RobolectricTestRunner::class)
class AddAccountActivityTest {

    @get:Rule
    val hiddenSpanPattern = HiddenSpanPattern()

    @Test
    fun manualOptionOpensTheKeyEntryScreen() {
        val activity = Robolectric.buildActivity(BlueWhiteAddActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(R.id.cl_manually).performClick()
        assertEquals(ManuallyAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun newAndOldUserPagesFindTheirViewsInTheSharedLayout() {
        for (page in listOf(BlueWhiteAddActivityNewUser::class.java, BlueWhiteAddActivityOldUser::class.java)) {
            val controller = Robolectric.buildActivity(page)
            try {
                controller.create()
                fail("the signature check let the page go on")
            } catch (e: NullPointerException) {
                assertNull(e.message) // the check's own throw, after its kill; not a missing view
            }
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
            val binding = controller.get().binding as ScrollContentBinding
            assertSame(binding.root.findViewById(R.id.cv_scan), binding.card)
            assertSame(binding.root.findViewById(R.id.cl_gallery), binding.header)
            assertSame(binding.root.findViewById(R.id.tv_guide_tip), binding.label)
        }
    }

    /** The camera granted in the system's dialog opens the scanner, here and on the new user's home. */
    @Test
    fun grantingTheCameraOpensTheScanner() {
        for ((page, scanner) in listOf(BlueWhiteAddActivity::class.java to ScanActivity::class.java, NewUserActivity::class.java to ScanActivityNewUser::class.java)) {
            val activity: Activity = Robolectric.buildActivity(page).setup().get()
            shadowOf(activity).clearNextStartedActivities()
            activity.onRequestPermissionsResult(107, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
            assertEquals(scanner.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    /** On the key entry screen the field that takes the focus from the other shows its clear button, the other none. */
    @Test
    fun theFocusedAccountFieldShowsItsClearButton() {
        val activity = Robolectric.buildActivity(ManuallyAddActivity::class.java).setup().get()
        activity.binding.etAccount.setText("bob")
        activity.binding.etKey.requestFocus()
        activity.binding.etKey.setText("JBSWY3DPEHPK3PXP")
        activity.binding.etAccount.requestFocus()
        assertTrue(activity.binding.accountTextField.isEndIconVisible)
        assertFalse(activity.binding.keyTextField.isEndIconVisible)
    }
}
