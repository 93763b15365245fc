package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import app.startflow.StartRouter
import authenticator.two.factor.authentication.otp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start-flow paywall: Close with no ad ready (ads stand-in) leaves the paywall through
 * finishStartFlow into the start route. The route names are hidden (all the same empty text), so
 * StartRouter.resolveRoute can't tell them apart and resolves for ever (README); that it is entered
 * is what shows that the "no ad" answer reached the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionActivityForStartFlowTest {

    @Test
    fun closeWithNoAdReadyEntersTheStartRoute() {
        val activity = Robolectric.buildActivity(SubscriptionActivityForStartFlow::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val error = runCatching {
            activity.findViewById<android.view.View>(R.id.iv_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        assertTrue("Close did nothing: $error",
            error is StackOverflowError && error.stackTrace.any { it.className == StartRouter::class.java.name })
    }
}
