/*
 * Checks under Robolectric that the sort screen's Done button writes the adapter's current order
 * back to the account table. Three accounts are stored with positions 0 to 2, and the test waits
 * for the adapter to load them. It then reorders the adapter's list in place, as a drag would,
 * taps Done, and waits for the stored order to match. The screen must finish with RESULT_OK.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.app.Application
import app.model.OtpAuthAccount
import database.DatabaseProvider
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sort: the order the user drags the accounts into is stored when Done is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortActivityTest {


    @Test
    fun doneStoresTheDraggedOrder() {
        val dao = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).accountDao()
        // Clears the table so only the three accounts below are present.
        dao.getAccounts(false).forEach { dao.delete(it) }
        listOf("GitHub", "Google", "Dropbox").forEachIndexed { i, issuer ->
            dao.update(OtpAuthAccount().apply { this.issuer = issuer; accountName = "bob"; secret = "JBFHX9CSUMMI2IFV"; position = i })
        }
        val activity = Robolectric.buildActivity(SortActivity::class.java).setup().get()
        waitFor("the list") { activity.adapter!!.data.size == 3 }
        val rows = activity.adapter!!.data

        // A drag swaps neighbouring rows in the adapter's list (ItemMoveListener): Dropbox goes to the top.
        Collections.swap(rows, 2, 1)
        // The two swaps trace [GitHub, Google, Dropbox] to [GitHub, Dropbox, Google] and then to
        // [Dropbox, GitHub, Google].
        Collections.swap(rows, 1, 0)
        activity.binding.tvDone.performClick()

        // The expected list is the order traced above, read back from the table.
        waitFor("the order stored") { dao.getAccounts(false).map { it.issuer } == listOf("Dropbox", "GitHub", "Google") }
        assertTrue(activity.isFinishing)
        // Done ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
