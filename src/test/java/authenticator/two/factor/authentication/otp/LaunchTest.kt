package authenticator.two.factor.authentication.otp

import android.os.Looper
import android.view.View
import authenticator.two.factor.authentication.otp.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the manifest's launcher opens SplashActivity under MyApp, and the splash layout shows. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherStartsSplashUnderMyApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // created and started as the host does; its resume asks Lottie for an animation under a hidden (empty) name
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val logo = activity.findViewById<View>(R.id.ll_logo)
        assertNotNull(logo)
        assertEquals(View.VISIBLE, logo.visibility)
    }
}
