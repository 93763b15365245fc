/*
 * Checks the recycle bin screen under Robolectric against a database seeded directly through the
 * auth-entry DAO. Each test empties both the auth and password tables, then inserts entries, with
 * the flag set through ThemeUtils on the one that should appear in the bin. The screen's setup
 * records a process kill, yet the activity is still returned, so the tests go on to poll its first
 * fragment's items. They also drive the search bar and tap a result, then read the database back.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityRecentlyDeleteBinding
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import database.AppDatabase
import entity.AuthEntry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
 * Recently deleted: the recycle bin's codes page (Deleted2FACodesFragment's
 * queryRecentlyDeleteData) lists the entries marked deleted and leaves out the live ones; a tap
 * on a search result restores it (TwoFaItemClickHandler), also when the search was closed and opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentlyDeleteActivityTest {

    @Test
    fun softDeletedCodeIsListedInTheRecycleBin() {
        // Both tables are emptied so that only the entries inserted here can show up.
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.authenticatorDao().deleteAll()
        db.passwordDao().deleteAll()
        db.authenticatorDao().insert(AuthEntry().apply { secret = "JBFHX9CSUMMI2IFV"; issuer = "Live"; accountName = "a" })
        val gone = AuthEntry().apply { secret = "GEZDGNBVGY3TQOJQ"; issuer = "Gone"; accountName = "b" }
        // The flag must be set before the insert so that it is stored with the row.
        ThemeUtils.setFlag(gone, true)
        db.authenticatorDao().insert(gone)

        val activity = Robolectric.buildActivity(RecentlyDeleteActivity::class.java).setup().get()
        // Setup records a kill of this process without throwing, so the activity is still usable
        // afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // Polls for up to 5 s of real time, moving the looper 20 ms and sleeping 10 ms per round
        // so the background query can deliver. An empty or null list keeps it waiting.
        val end = System.currentTimeMillis() + 5000
        while (activity.firstFragment?.items.isNullOrEmpty()) {
            if (System.currentTimeMillis() > end) fail("the deleted codes page listed nothing")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // The live entry must be left out, so the page holds the flagged one alone.
        assertEquals(listOf("Gone"), activity.firstFragment!!.items.map { it.issuer })
    }

    @Test
    fun tappingASearchResultRestoresIt() {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.authenticatorDao().deleteAll()
        db.passwordDao().deleteAll()
        val gone = AuthEntry().apply { secret = "GEZDGNBVGY3TQOJQ"; issuer = "Gone"; accountName = "b" }
        ThemeUtils.setFlag(gone, true)
        db.authenticatorDao().insert(gone)
        val activity = Robolectric.buildActivity(RecentlyDeleteActivity::class.java).setup().get()
        waitFor("the deleted codes page listed nothing") { !activity.firstFragment?.items.isNullOrEmpty() }

        val binding = activity.binding as ActivityRecentlyDeleteBinding
        // A search closed once opens again and lists what matches.
        binding.ivSearch.performClick()
        // Nothing matches "zzz", so the list is empty when the search is closed.
        binding.edtSearch.setText("zzz")
        // Closing ends at the keyboard, whose service name is hidden (README): it throws there.
        assertThrows(NullPointerException::class.java) { binding.ivCloseSearch.performClick() }
        // Runs whatever the close had posted before it threw.
        shadowOf(Looper.getMainLooper()).idle()
        binding.ivSearch.performClick()
        assertEquals(View.VISIBLE, binding.layoutSearch.visibility)
        binding.edtSearch.setText("gon")
        // The search fragment's root view is the list itself.
        val list = activity.supportFragmentManager.findFragmentByTag("f4_search")!!.requireView() as RecyclerView
        // A RecyclerView adds no child rows until it is measured and laid out. Without these two
        // calls, childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // "gon" matches only the Gone entry.
        assertEquals(1, list.childCount)
        list.getChildAt(0).performClick()

        // The restore empties the deleted set, and the entry shows up among the live accounts.
        waitFor("the tapped entry was not restored") { db.authenticatorDao().getDeletedEntities().isEmpty() }
        assertEquals(listOf("Gone"), db.authenticatorDao().getAccounts(false).map { it.issuer })
    }

}
