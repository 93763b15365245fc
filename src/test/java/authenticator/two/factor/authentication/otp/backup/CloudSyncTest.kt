/*
 * Checks the password backup round trip. Rows written to the local database are serialized and
 * uploaded to the signed-in account's storage, the local rows are deleted, and download followed
 * by merge restores them. Each test points FirebaseStorage at a fresh temporary folder through a
 * system property and empties the database first. Afterwards it signs out and clears the property,
 * so accounts and files don't carry over. Upload takes two steps on one BackupDataStatus, data
 * then directory, and restore takes download then merge on a second status.
 */
package authenticator.two.factor.authentication.otp.backup

import android.app.Application
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.storage.FirebaseStorage
import database.AppDatabase
import kotlinx.coroutines.runBlocking
import model.PasswordEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Cloud backup of the vault through the app's own sync steps: the passwords are
 * written and uploaded to the signed-in user's cloud folder (the Storage stand-in's folder), the
 * device's copy is lost, and download + merge bring them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudSyncTest {

    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set before any sync call so that every storage read and write lands in this test's
        // folder.
        System.setProperty(FirebaseStorage.DIR_PROPERTY, folder.newFolder("cloud").path)
        // The database instance persists across tests; it is emptied so that counts start from
        // zero.
        AppDatabase.getInstance(context).passwordDao().deleteAll()
    }

    @After
    fun tearDown() {
        // Each test must begin signed out; signedOutUploadsNothing depends on this.
        FirebaseAuth.getInstance().signOut()
        System.clearProperty(FirebaseStorage.DIR_PROPERTY)
    }

    @Test
    fun passwordsUploadedAreRestoredFromTheCloud() = runBlocking {
        // The account chosen here decides which cloud folder is used, as
        // anotherAccountFindsNoBackup shows.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("alice@example.com", null))
        val dao = AppDatabase.getInstance(context).passwordDao()
        dao.insert(PasswordEntry().apply { title = "Mail"; username = "alice"; password = "s3cret"; url = "https://mail.example" })
        dao.insert(PasswordEntry().apply { title = "Bank"; username = "a.l"; password = "pa55"; url = "https://bank.example" })

        // The same status object carries the written data from uploadPasswordData to
        // uploadPasswordDir, so the two calls must run in this order.
        val upload = BackupDataStatus(BackupDataStatus.PASSWORD)
        uploadPasswordData(context, upload)
        var uploaded = false
        uploadPasswordDir(context, upload) { uploaded = it }
        assertTrue(uploaded)

        dao.deleteAll()
        assertTrue(dao.getPasswords(true).isEmpty())

        val download = BackupDataStatus(BackupDataStatus.PASSWORD)
        downloadPasswordData(context, download)
        assertTrue(download.downloaded)
        var refreshed = false
        mergePasswordDataAndRefresh(context, download) { refreshed = true }
        assertTrue(refreshed)

        // Keyed by title, which is unique among the two rows inserted.
        val restored = dao.getPasswords(false).associateBy { it.title }
        assertEquals(setOf("Mail", "Bank"), restored.keys)
        assertEquals("s3cret", restored.getValue("Mail").password)
        assertEquals("a.l", restored.getValue("Bank").username)

        // A second merge adds nothing: the rows are already on the device.
        mergePasswordDataAndRefresh(context, download) {}
        // Still two rows: merging the same download again creates no duplicates.
        assertEquals(2, dao.getPasswords(true).size)
    }

    @Test
    fun anotherAccountFindsNoBackup() = runBlocking {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("alice@example.com", null))
        val dao = AppDatabase.getInstance(context).passwordDao()
        dao.insert(PasswordEntry().apply { title = "Mail"; username = "alice"; password = "s3cret" })
        val upload = BackupDataStatus(BackupDataStatus.PASSWORD)
        uploadPasswordData(context, upload)
        uploadPasswordDir(context, upload) {}

        // Switching to another account without signing out; this account's folder holds no backup.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("bob@example.com", null))
        val download = BackupDataStatus(BackupDataStatus.PASSWORD)
        downloadPasswordData(context, download)
        assertFalse(download.downloaded)
        assertTrue(download.cloudPasswords.isEmpty())
    }

    @Test
    fun signedOutUploadsNothing() = runBlocking {
        val upload = BackupDataStatus(BackupDataStatus.PASSWORD)
        uploadPasswordData(context, upload)
        // Starts true, so the assertion shows the callback really ran and reported false.
        var uploaded = true
        uploadPasswordDir(context, upload) { uploaded = it }
        assertFalse(uploaded)
    }
}
