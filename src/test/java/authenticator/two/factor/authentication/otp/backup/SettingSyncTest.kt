package authenticator.two.factor.authentication.otp.backup

import android.os.Looper
import android.view.View
import app.util.BackupManager
import app.util.Prefs
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity
import authenticator.two.factor.authentication.otp.ui.activity.SettingPermissionCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.storage.FirebaseStorage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sync on the settings screen. Signed out, no sync is offered
 * (BackupManager.reauthenticate does nothing without a signed-in user); signed in, the sync that
 * the button starts ends its spinner. The button's network check asks for a system service under a
 * hidden (empty) name and finds none, so the sync is run from behind that check.
 */
@RunWith(RobolectricTestRunner::class)
class SettingSyncTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        // Prefs keeps its file open across tests: leave no setting behind for the next one.
        Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
        System.clearProperty(FirebaseStorage.DIR_PROPERTY)
    }

    @Test
    fun syncIsOfferedSignedInAndEndsItsSpinner() {
        val signedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, signedOut.binding.actionButton.visibility)
        assertEquals(View.GONE, signedOut.binding.syncProgress.visibility)

        System.setProperty(FirebaseStorage.DIR_PROPERTY, folder.newFolder("cloud").path)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("alice@example.com", null))
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = screen.binding
        assertEquals(View.VISIBLE, binding.actionButton.visibility)

        // What the button does after its network check: the spinner shows, the user is checked and synced.
        binding.syncIcon.visibility = View.GONE
        binding.syncProgress.visibility = View.VISIBLE
        BackupManager.getInstance().reauthenticate(screen, SettingPermissionCallback(screen))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.GONE, binding.syncProgress.visibility)
        assertEquals(View.VISIBLE, binding.syncIcon.visibility)
        assertFalse(BackupManager.pending)
    }

    /**
     * A backup file that can't be written is reported to the caller as a failed backup. (Its name is
     * hidden, so the path is the backup folder itself, which can't be opened as a file.)
     */
    @Test
    fun aBackupThatCannotBeWrittenIsReportedAsFailed() {
        var failed = false
        BackupManager.getInstance().writeBackup(RuntimeEnvironment.getApplication(), "{}", object : BackupManager.ResultCallback {
            override fun onFailure() { failed = true }
            override fun onSuccess() {}
        })
        assertTrue(failed)
    }
}
