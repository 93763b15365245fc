/*
 * Fills the account and category tables, opens each list under Robolectric and counts the laid-out
 * rows. A RecyclerView lays out only the children that fit, so three children with the expected
 * names show that each row takes a single line. Frames are held by the Choreographer paused in
 * setUp and let through by idle(), and lists that fill later are polled with waitFor.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.AccountAdapter
import app.model.OtpAuthAccount
import authenticator.two.factor.authentication.otp.R
import database.AppDatabase
import database.DatabaseProvider
import entity.CategoryEntity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Lists whose rows must each take one line, not the whole list (jobs 10, 13, 29); the photo grid of
 * the add-from-image page is in PictureSelectorActivityTest. Frames run only as the clock
 * is moved on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = DatabaseProvider.getInstance(app).accountDao()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        // Every stored account is deleted first, so the lists hold only the three added below.
        dao.getAccounts(false).forEach { dao.delete(it) }
        // Issuers A, B and C get the account names a, b and c and positions 0 to 2, the order in
        // which the lists are checked.
        listOf("A" to "JBSWY3DPEHPK3PXP", "B" to "GEZDGNBVGY3TQOJQ", "C" to "MFRGGZDFMZTWQ2LK").forEachIndexed { i, (issuer, key) ->
            dao.update(OtpAuthAccount().apply { this.issuer = issuer; accountName = issuer.lowercase(); secret = key; position = i })
        }
    }

    @Test
    fun homeListDrawsOneRowPerAccount() {
        // OldUserActivity, the list's screen, ends in its signature check; its adapter is hosted here
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        // The adapter is handed the DAO's rows directly, so this checks its row layout and not the
        // screen's loading.
        val adapter = AccountAdapter(host, null, null)
        list.adapter = adapter
        adapter.setNewData(dao.getAccounts(false))
        // Half a second of clock time lets the paused frames lay out the rows.
        idle(500)
        assertEquals(3, list.childCount)
        assertEquals(listOf("A", "B", "C"), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_provider).text.toString() })
    }

    @Test
    fun sortScreenDrawsEveryAccountAndDoneClosesIt() {
        val activity = Robolectric.buildActivity(SortActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_auth_sort)
        // The rows appear after setup returns, so the count is polled rather than read once.
        waitFor("the accounts are listed", 50) { list.childCount == 3 }
        assertEquals(listOf("A", "B", "C"), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_provider).text.toString() })

        // The clock is moved 1.5 s on before tapping Done, as the language tests do for their
        // debounced rows.
        idle(1500)
        activity.findViewById<View>(R.id.tv_done).performClick()
        assertTrue(activity.isFinishing)
        // Done finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun categoryScreenDrawsEveryCategoryAndRenameOpensTheEditor() {
        val categories = AppDatabase.getInstance(app).categoryDao()
        categories.deleteAll()
        // The categories are inserted as Work, Home, Games. The row at index 1 is Home, so the
        // extra checked below shows that the tapped row's own name is passed on.
        listOf("Work", "Home", "Games").forEachIndexed { i, name -> categories.insert(CategoryEntity(0, i, name, "user")) }
        val activity = Robolectric.buildActivity(CategoryManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_category_list)
        waitFor("the categories are listed", 50) { list.childCount == 3 }

        list.getChildAt(1).findViewById<View>(R.id.iv_category_rename).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryEditActivity::class.java.name, next.component!!.className)
        assertEquals("Home", next.getStringExtra(CategoryEditActivity.EXTRA_CATEGORY_NAME))
    }
}
