/*
 * Checks that saving a reordered list through AccountAdapter.saveAccounts makes the accounts read
 * back in that order, with positions renumbered from 0. It seeds three accounts A, B and C at
 * positions 0 to 2 and hands over the order C, A, B. Because the save finishes on another thread,
 * it then polls the DAO until that order appears.
 */
package app.list

import android.app.Application
import android.os.Looper
import app.model.OtpAuthAccount
import database.DatabaseProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reordering the home list (jobs 10, 13): AccountAdapter.saveAccounts stores the dragged order
 * through DispatchCallback kind 0 (the same step SortActivity's "done" runs) on a background
 * thread; the list read back afterwards comes in that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountAdapterSortTest {

    @Test
    fun draggedOrderIsStoredAndReadBackInThatOrder() {
        val app = RuntimeEnvironment.getApplication()
        val dao = DatabaseProvider.getInstance(app).accountDao()
        // Emptying the table first leaves exactly the three seeded rows, so the A, B, C read-back
        // cannot pick up leftovers.
        dao.getAccounts(false).forEach { dao.delete(it) }
        listOf("A" to "JBSWY3DPEHPK3PXP", "B" to "GEZDGNBVGY3TQOJQ", "C" to "MFRGGZDFMZTWQ2LK").forEachIndexed { i, (issuer, key) ->
            dao.update(OtpAuthAccount().apply { this.issuer = issuer; accountName = issuer.lowercase(); secret = key; position = i })
        }
        val stored = dao.getAccounts(false)
        assertEquals(listOf("A", "B", "C"), stored.map { it.issuer })

        AccountAdapter(app, null, null).saveAccounts(listOf(stored[2], stored[0], stored[1]), false)

        // Waits up to 5 s of real time. Each round idles the main looper for 20 ms of virtual time
        // and sleeps 10 ms, so both the background write and any work it posts can finish. On
        // timeout the failure message shows the order actually stored.
        val end = System.currentTimeMillis() + 5000
        while (dao.getAccounts(false).map { it.issuer } != listOf("C", "A", "B")) {
            if (System.currentTimeMillis() > end) fail("order read back: " + dao.getAccounts(false).map { it.issuer })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // Positions follow the new list index; for example, C, seeded at 2, now holds 0.
        assertEquals(listOf(0, 1, 2), dao.getAccounts(false).map { it.position })
    }
}
