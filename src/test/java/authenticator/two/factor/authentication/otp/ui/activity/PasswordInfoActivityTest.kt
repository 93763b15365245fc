/*
 * Drives the password vault's add screen and its open-from-intent path under Robolectric. A plain
 * host activity launches the add screen, and the shadow's recorded intent is built into the real
 * screen. The typed fields are saved and then read back from the password table, while a
 * subscriber attached beforehand catches the event sent to the vault's lists. The stored entry is
 * then put into a fresh intent, and the opened screen must show its fields with the delete button.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable
import database.AppDatabase
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The password vault on the screens that run: a password added on the add page is stored
 * and reported to the vault's lists, and the stored entry handed over in an intent opens with its
 * fields. (MainActivity, which hands these on to its password tab, stops inflating on a hidden
 * colour in ChristmasDialogView.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordInfoActivityTest {

    /**
     * Twenty rounds, each moving the main looper 20 ms and sleeping 10 ms of real time so
     * background database work can post its result back. That totals about 400 ms of looper time
     * and 200 ms of wall time.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun addedPasswordIsStoredAndOpensFromItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        AppDatabase.getInstance(app).passwordDao().deleteAll()
        // The subscriber has to attach before the save, or the ADD event would go by unrecorded.
        val events = PasswordObservable.events.test()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PasswordInfoActivity.launch(host, PasswordInfoActivity.PasswordInfoStatus.ADD)
        // The shadow's recorded intent is what carries the ADD status into the built screen.
        val add = Robolectric.buildActivity(PasswordInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        add.field(R.id.et_title).setText("Shop")
        add.field(R.id.et_username).setText("me@example.com")
        add.field(R.id.et_password).setText("s3cret!")
        add.field(R.id.et_url).setText("shop.example.com")
        add.findViewById<View>(R.id.btn_save).performClick()
        idle()

        // single() needs exactly one row, which holds because the table was emptied before the
        // save.
        val stored = AppDatabase.getInstance(app).passwordDao().getAll(false).single()
        assertEquals("Shop" to "s3cret!", stored.title to stored.password)
        // Exactly one event is expected: an ADD carrying the stored row's id.
        assertEquals(listOf(PasswordObservable.OperationType.ADD to stored.id), events.values().map { it.type to it.entry.id })

        val open = Robolectric.buildActivity(
            PasswordInfoActivity::class.java, Intent(app, PasswordInfoActivity::class.java).putExtra("", stored)
        ).setup().get()
        assertEquals("me@example.com", open.field(R.id.et_username).text.toString())
        assertEquals("shop.example.com", open.field(R.id.et_url).text.toString())
        // The delete button shows only for an entry opened from its intent, not on the add page.
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.btn_delete).visibility)
    }
}
