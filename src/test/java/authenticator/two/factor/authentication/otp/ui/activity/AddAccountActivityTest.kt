package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Looper
import android.os.Process
import app.binding.ScrollContentBinding
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
 * which ends the process and throws.
 */
@RunWith(RobolectricTestRunner::class)
class AddAccountActivityTest {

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
}
