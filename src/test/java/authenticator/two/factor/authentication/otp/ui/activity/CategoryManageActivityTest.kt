/*
 * Drives the category screens under Robolectric against the app's database. Each test clears the
 * tables it reads, inserts rows through the DAOs, opens the screens and taps through their
 * dialogs, then checks both the stored rows and the views. Work that finishes off the main thread
 * is waited for with idle().
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R
import database.AppDatabase
import entity.AuthEntry
import entity.CategoryEntity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Categories: a category renamed on its own page (opened from the manage list's rename
 * button) is saved and shows under its new name in the manage list that is still open; one deleted
 * there leaves no entry filed under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryManageActivityTest {

    /**
     * Runs thirty rounds of 20 ms looper time and a 10 ms real sleep, so 600 ms of posted
     * main-thread work runs while at least 300 ms of wall time passes for other threads.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    /**
     * Searches depth-first for the first EditText under a view and returns null when there is
     * none; the rename dialog's field is found this way without knowing its id.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun renamedCategoryShowsInTheManageList() {
        val app = RuntimeEnvironment.getApplication()
        val categories = AppDatabase.getInstance(app).categoryDao()
        // Clearing first leaves Work as the only category, so the first tv_name found in the list
        // is its row.
        categories.deleteAll()
        categories.insert(CategoryEntity(0, 0, "Work", null))
        val manage = Robolectric.buildActivity(CategoryManageActivity::class.java).setup().get()
        idle()
        assertEquals("Work", manage.findViewById<TextView>(R.id.tv_name).text.toString())

        manage.findViewById<View>(R.id.iv_category_rename).performClick()
        // Built from the intent that the rename tap started, so the edit screen receives the
        // extras the manage screen put in.
        val edit = Robolectric.buildActivity(CategoryEditActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        idle()
        edit.findViewById<View>(R.id.action_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText("Job")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(listOf("Job"), categories.getCategories(0).map { it.name })
        // The manage screen was never recreated, so this checks that it picks up the new name
        // while still open.
        assertEquals("Job", manage.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun deletedCategoryLeavesNoEntryFiledUnderIt() {
        val app = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getInstance(app)
        db.categoryDao().deleteAll()
        // Both tables are emptied so that single() below sees only the Shop entry.
        db.accountDao().deleteAll()
        db.categoryDao().insert(CategoryEntity(0, 0, "Work", null))
        db.accountDao().insert(AuthEntry().apply { secret = "JBFHX9CSUMMI2IFV"; issuer = "Shop"; category = "Work" })
        val intent = android.content.Intent(app, CategoryEditActivity::class.java)
            .putExtra(CategoryEditActivity.EXTRA_CATEGORY_NAME, "Work")
        val edit = Robolectric.buildActivity(CategoryEditActivity::class.java, intent).setup().get()
        idle()
        (edit.binding as app.binding.ActivityCategoryEditBinding).debouncedActionLayout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(emptyList<CategoryEntity>(), db.categoryDao().getCategories(0))
        assertNull(db.accountDao().getAccounts(false).single().category)
        // Removes the entry so that later tests start with an empty account table.
        db.accountDao().deleteAll()
    }
}
