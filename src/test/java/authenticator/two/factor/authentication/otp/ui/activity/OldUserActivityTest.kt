package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Process
import android.view.View
import app.list.AccountAdapter
import app.model.OtpAuthAccount
import app.ui.ActivityHost
import authenticator.two.factor.authentication.otp.opt.TokenCalculator
import codec.Base32Decoder
import database.DatabaseProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/**
 * The account home (jobs 10, 12). Its signature check throws once it has ended the process (Robolectric records
 * the kill), so onCreate stops there: the test begins behind the check, with the list that initViews gives the
 * screen (the adapter with the screen as its host), filled from the database as onResume fills it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldUserActivityTest {


    private val dao = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).accountDao()

    /** The home behind its check, its list filled from the database with [secret] for every account. */
    private fun home(secret: String): OldUserActivity {
        dao.getAccounts(false).forEach { dao.delete(it) }
        listOf("GitHub" to "bob", "Google" to "alice@example.com", "Dropbox" to "carol").forEach { (issuer, name) ->
            dao.update(OtpAuthAccount().apply { this.issuer = issuer; accountName = name; this.secret = secret })
        }
        val controller = Robolectric.buildActivity(OldUserActivity::class.java)
        assertThrows(NullPointerException::class.java) { controller.setup() }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val home = controller.get()
        val adapter = AccountAdapter(home, ActivityHost(home, 7), DispatchCallback(home, 9))
        home.accountAdapter = adapter
        home.adapter = adapter
        home.binding.rvAuth.adapter = adapter
        home.reloadAccounts()
        waitFor("the list") { adapter.itemCount == 3 }
        return home
    }

    @Test
    fun searchNarrowsTheListAndSaysWhenNothingMatches() {
        val home = home("JBSWY3DPEHPK3PXP")
        val adapter = home.adapter!!
        val search = OldUserSearchTextConsumer(home)
        val noResult = home.binding.layoutNoSearchResult.resultLayout

        search.accept("git")
        waitFor("one row") { adapter.itemCount == 1 }
        assertEquals("GitHub", adapter.accounts[0].issuer)
        assertEquals(View.VISIBLE, home.binding.ivSearchDelete.visibility)
        // An account arrives while the search narrows the list: clearing the search lists it too.
        dao.update(OtpAuthAccount().apply { issuer = "GitLab"; accountName = "dave"; secret = "GEZDGNBVGY3TQOJQ" })
        home.reloadAccounts()
        waitFor("the new account read") { adapter.itemCount == 4 }
        search.accept("zzz")
        waitFor("no row") { adapter.itemCount == 0 }
        assertEquals(View.VISIBLE, noResult.visibility)
        search.accept("")
        waitFor("all rows") { adapter.itemCount == 4 }
        assertEquals(View.GONE, noResult.visibility)
    }

    /** The codes of a secret typed in small letters are the same in a Turkish locale, whose capital of i is not I. */
    @Test
    fun codesOfASmallLetterSecretHoldInATurkishLocale() {
        val home = home("ifbegrcfizduqskk")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            val key = Base32Decoder().decode("IFBEGRCFIZDUQSKK")
            val before = TokenCalculator.calculate(key, TokenCalculator.DEFAULT_MODE)
            TokenRefreshRunnable(home).run()
            val after = TokenCalculator.calculate(key, TokenCalculator.DEFAULT_MODE)
            assertTrue(home.adapter!!.accounts.all { it.hexKey == before || it.hexKey == after })
        } finally {
            Locale.setDefault(locale)
        }
    }
}
