package app.handlers

import android.app.Application
import app.model.OtpAuthAccount
import database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Restore from a backup (new-user home): NewUserActivity.restoreBackup hands the backup's
 * accounts to CallbackHolder kind 2, which writes them in list order; an account that is already
 * stored (same secret, issuer and name) replaces its row instead of adding a second one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackHolderRestoreTest {

    private fun account(issuer: String, name: String, secret: String, note: String? = null) =
        OtpAuthAccount().apply { this.issuer = issuer; accountName = name; this.secret = secret; notes = note }

    @Test
    fun restoredAccountsAreStoredAndAStoredOneIsReplaced() {
        val dao = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).accountDao()
        dao.getAccounts(false).forEach { dao.delete(it) }

        val first = listOf(account("Mail", "alice", "JBSWY3DPEHPK3PXP", "old"), account("Bank", "bob", "GEZDGNBVGY3TQOJQ"))
        assertEquals(true, CallbackHolder(dao, 2).apply(first))
        assertEquals(listOf("Mail", "Bank"), dao.getAccounts(false).map { it.issuer })

        // A later backup holds the mail account again (changed note) and a new one.
        val second = listOf(account("Mail", "alice", "JBSWY3DPEHPK3PXP", "new"), account("Shop", "carol", "MFRGGZDFMZTWQ2LK"))
        assertEquals(true, CallbackHolder(dao, 2).apply(second))

        val stored = dao.getAccounts(false)
        assertEquals(setOf("Mail", "Bank", "Shop"), stored.map { it.issuer }.toSet())
        assertEquals(3, stored.size)
        assertEquals("new", stored.single { it.issuer == "Mail" }.notes)
    }
}
