package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.BackupRetainDialog
import authenticator.two.factor.authentication.otp.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.PurchaseState

/**
 * The backup row of the settings (jobs 38 and 34): the row takes the tap and the code reads the switch
 * as it was, so a signed-out user goes to sign in (here, unpaid, to the paywall first) and a signed-in
 * user gets the sign-out / switch-account sheet. It also hears of a purchase: while it is in front, it
 * says the purchase went through (string 2131821249) and clears the event (billing stays unpaid: the
 * test only raises the purchase event that the screens observe).
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun autoTimeOn() {
        // The device keeps its time automatically (the setting is read under its hidden name).
        Settings.Global.putInt(app.contentResolver, "", 1)
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun open(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun signedOutTapOnBackupLeadsToSignInNotTheAccountSheet() {
        val activity = open()
        assertFalse(activity.binding.backupSwitch.isChecked)
        activity.findViewById<android.view.View>(R.id.backup_item).performClick()
        idle()
        assertFalse(activity.binding.backupSwitch.isChecked)
        assertFalse(ShadowDialog.getLatestDialog() is BackupRetainDialog)
        assertEquals(SubscriptionReviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInTapOnBackupShowsTheAccountSheetAndSignOutWorks() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("alice@example.com", null))
        val activity = open()
        assertTrue(activity.binding.backupSwitch.isChecked)
        activity.findViewById<android.view.View>(R.id.backup_item).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is BackupRetainDialog && sheet.isShowing)
        assertTrue(activity.binding.backupSwitch.isChecked)

        // The sheet's sign-out ends here, once the cloud backup is checked (Google's client needs the
        // Play services version in the manifest).
        activity.signOutGoogle()
        activity.subscribeEvents()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
        assertFalse(activity.binding.backupSwitch.isChecked)
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun purchaseWhileTheSettingsShowIsToastedOnce() {
        PurchaseState.purchaseSuccess.value = false
        val activity = open()
        val before = ShadowToast.shownToastCount()

        PurchaseState.purchaseSuccess.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertTrue(texts(ShadowToast.getLatestToast().view).contains(activity.getString(R.string.purchase_success)))
        assertEquals(false, PurchaseState.purchaseSuccess.value)
    }
}
