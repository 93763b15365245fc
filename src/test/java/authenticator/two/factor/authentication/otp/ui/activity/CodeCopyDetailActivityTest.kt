package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.dialog.DuplicateDialog
import app.model.OtpAuthAccount
import app.util.DeepLinkManager
import authenticator.two.factor.authentication.otp.R
import database.DatabaseProvider
import java.nio.ByteBuffer
import java.time.Duration
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/**
 * The code screen (jobs 11 and 22). The signature check in initViews never passes: the kill is
 * recorded and the screen goes on. The entry is handed over in the intent as the screen reads it
 * (CodeCopyDetailActivity.start puts entry, type and flag under one hidden key, so the last one wins).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeCopyDetailActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = DatabaseProvider.getInstance(app).accountDao()

    /** The RFC 6238 appendix B key "12345678901234567890" in Base32. */
    private fun account(note: String? = null) = OtpAuthAccount().apply {
        secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"; issuer = "Example"; accountName = "alice@example.com"; notes = note
    }

    private fun open(entry: OtpAuthAccount): CodeCopyDetailActivity {
        val intent = Intent(app, CodeCopyDetailActivity::class.java)
            .putExtras(Bundle().apply { putParcelable(CodeCopyDetailActivity.KEY_ENTRY, entry) })
        return Robolectric.buildActivity(CodeCopyDetailActivity::class.java, intent).setup().get()
    }


    /** RFC 6238 TOTP with HMAC-SHA1, written out here as the reference. */
    private fun totp(key: ByteArray, unixSeconds: Long, digits: Int): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(unixSeconds / 30).array())
        val o = h[h.size - 1].toInt() and 0xf
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        var mod = 1
        repeat(digits) { mod *= 10 }
        return (bin % mod).toString().padStart(digits, '0')
    }

    @Before
    fun clear() = dao.getAccounts(false).forEach { dao.delete(it) }

    @Test
    fun showsTheRfc6238CodeOfTheSecretOnEveryTick() {
        val key = "12345678901234567890".toByteArray()
        assertEquals("94287082", totp(key, 59, 8)) // RFC 6238 appendix B, T = 59 s
        val start = System.currentTimeMillis() / 1000
        fun codes(k: ByteArray) = setOf(totp(k, start, 6), totp(k, System.currentTimeMillis() / 1000, 6))

        val activity = open(account())
        shadowOf(Looper.getMainLooper()).idle() // the refresh tick that onResume posts
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(activity.currentEntry!!.hexKey in codes(key))
        assertTrue(activity.binding.faCodeShow.text.toString().replace(" ", "") in codes(key))

        // A new code (here: the entry's key changes) must reach the code view on the next tick.
        activity.currentEntry!!.secret = "JBSWY3DPEHPK3PXP" // "Hello!" DE AD BE EF
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val hello = "Hello!".toByteArray() + byteArrayOf(0xde.toByte(), 0xad.toByte(), 0xbe.toByte(), 0xef.toByte())
        assertTrue(activity.currentEntry!!.hexKey in codes(hello))
        assertTrue(activity.binding.faCodeShow.text.toString().replace(" ", "") in codes(hello))
    }

    /**
     * A tap on the code runs the copy step: it says "Code copied". (The clipboard's service name is a hidden
     * string, so getSystemService("") gives no clipboard and the text itself doesn't get there.)
     */
    @Test
    fun tappingTheCodeRunsTheCopyStep() {
        val activity = open(account())
        activity.binding.faCodeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the toast is posted 100 ms later
        val toast = ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(com.luck.picture.lib.R.id.text)
        assertEquals(activity.getString(R.string.code_copied), toast.text.toString())
    }

    /** The entry handed to the screen in a parcel (as the system passes extras) keeps its row id and code. */
    @Test
    fun theEntryKeepsItsRowIdAndCodeInAParcel() {
        val parcel = Parcel.obtain()
        account().apply { id = 7; hexKey = "287082" }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = OtpAuthAccount.CREATOR.createFromParcel(parcel)
        assertEquals(7 to "287082", copy.id to copy.hexKey)
    }

    /** The pencil shows and opens the name; the new name is stored where the account lists read it. */
    @Test
    fun renamedAccountIsStoredUnderTheNameTheListsShow() {
        Settings.Global.putInt(app.contentResolver, "", 1) // automatic time is on (its setting's name is hidden)
        dao.update(account())
        val activity = open(dao.getAccounts(false)[0])
        val name = activity.binding.accountNameShow
        assertEquals(View.VISIBLE, activity.binding.accountNameEdit.visibility)
        activity.binding.accountNameEdit.performClick()
        assertTrue(name.hasFocus())
        name.setText("Work repo")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the new name stored") { DeepLinkManager.extractJsonValue(dao.getAccounts(false)[0]) == "Work repo" }
    }
}
