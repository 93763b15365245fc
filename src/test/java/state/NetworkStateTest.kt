package state

import android.app.Application
import app.util.Prefs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import strings.StringDecoder

/**
 * The stored theme mode that MyApp and the screens read (shared rules): 1 keeps the light look
 * even on a device in night mode, 0 follows the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "night")
class NetworkStateTest {

    @Test
    fun storedLightModeOverridesTheNightDeviceAndZeroFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val key = StringDecoder.decode("", "") // the settings' hidden key, as the screens pass it

        Prefs.putInt(app, key, 1)
        assertFalse(NetworkState.load(app).isAvailable())

        Prefs.putInt(app, key, 0)
        assertTrue(NetworkState.load(app).isAvailable())
    }
}
