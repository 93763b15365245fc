package app.bridge

import authenticator.two.factor.authentication.otp.MyApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The headless Flutter bridge (jobs 1, 47): MyApp's start sets it up. It reads the package's signing
 * certificate, which the host gives (SignedPackageManager, as Android gives every installed app one).
 */
@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {
    @Test
    fun myAppStartSetsUpTheBridge() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)
        assertNotNull(FlutterBootstrap.api)
        assertNotNull(FlutterBootstrap.channel)
    }
}
