package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.os.Process
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import database.AppDatabase
import entity.AuthEntry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/**
 * Recently deleted (job 28): the recycle bin's codes page (Deleted2FACodesFragment's
 * queryRecentlyDeleteData) lists the entries marked deleted and leaves out the live ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentlyDeleteActivityTest {

    @Test
    fun softDeletedCodeIsListedInTheRecycleBin() {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.authenticatorDao().deleteAll()
        db.passwordDao().deleteAll()
        db.authenticatorDao().insert(AuthEntry().apply { secret = "JBSWY3DPEHPK3PXP"; issuer = "Live"; accountName = "a" })
        val gone = AuthEntry().apply { secret = "GEZDGNBVGY3TQOJQ"; issuer = "Gone"; accountName = "b" }
        ThemeUtils.setFlag(gone, true)
        db.authenticatorDao().insert(gone)

        val activity = Robolectric.buildActivity(RecentlyDeleteActivity::class.java).setup().get()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val end = System.currentTimeMillis() + 5000
        while (activity.firstFragment?.items.isNullOrEmpty()) {
            if (System.currentTimeMillis() > end) fail("the deleted codes page listed nothing")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals(listOf("Gone"), activity.firstFragment!!.items.map { it.issuer })
    }
}
