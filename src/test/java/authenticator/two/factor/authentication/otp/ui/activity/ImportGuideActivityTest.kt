package authenticator.two.factor.authentication.otp.ui.activity

import app.util.HiddenSpanPattern
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import database.AppDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Import from other authenticators (jobs 19, 24): the guide is opened for one app (the platform's name under
 * the extras' hidden key ""), and the accounts read from its export end up stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportGuideActivityTest {

    /** The texts of these screens carry marks whose pattern is hidden (README): the test starts behind it. */
    @get:Rule
    val hiddenMarks = HiddenSpanPattern()

    private val app get() = RuntimeEnvironment.getApplication()
    private val stored get() = AppDatabase.getInstance(app).accountDao().getAll(false).map { it.issuer to it.accountName }

    @Before
    fun clear() = AppDatabase.getInstance(app).authenticatorDao().deleteAll()


    private fun guide(platform: String): ActivityController<ImportGuideActivity> =
        Robolectric.buildActivity(ImportGuideActivity::class.java, Intent(app, ImportGuideActivity::class.java).putExtra("", platform)).setup()

    /** Chooses [content] as the export file in the system picker that "choose file" opens. */
    private fun importFile(platform: String, name: String, content: String): ImportGuideActivity {
        val file = File(app.cacheDir, name).apply { writeText(content) }
        val activity = guide(platform).get()
        activity.binding.tvChooseFile.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return activity
    }

    private val twoFas = """{"services":[{"name":"GitHub","secret":"JBSWY3DPEHPK3PXP","otp":{"account":"bob","issuer":"GitHub"}}]}"""

    /** A QR code that is no account (a web address) leaves the scanner scanning for the next. */
    @Test
    fun scannedAccountAfterAWrongCodeReachesTheImport() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = guide("GOOGLE_AUTHENTICATOR")
        controller.get().binding.tvScanCode.performClick()
        val scanner = Robolectric.buildActivity(ScanActivityImport::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()

        // The camera's decoder hands its result to the scanner's view, as a found QR code does.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }
            .get(scanner.barcodeView.barcodeView) as android.os.Handler
        for (text in listOf("https://example.com/", "otpauth://totp/GitHub:bob?secret=JBSWY3DPEHPK3PXP&issuer=GitHub")) {
            assertFalse(scanner.isFinishing)
            Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                BarcodeResult(Result(text, null, arrayOf<ResultPoint>(), BarcodeFormat.QR_CODE), null)).sendToTarget()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(scanner.isFinishing)

        controller.pause().resume() // back in front, the guide takes the scanned accounts
        waitFor("the scanned account stored", 50) { stored == listOf("GitHub" to "bob") }
    }

    /** The camera granted in the system's dialog opens the scanner. */
    @Test
    fun grantingTheCameraOpensTheScanner() {
        val activity = guide("GOOGLE_AUTHENTICATOR").get()
        activity.onRequestPermissionsResult(107, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(ScanActivityImport::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun importedFilesKeepTheAccountNames() {
        importFile("TWO_FAS", "backup.2fas", twoFas)
        waitFor("the 2FAS account stored", 50) { stored.size == 1 }
        importFile("BIT_WARDEN", "export.csv", "folder,favorite,type,name,notes,fields,reprompt,login_uri,login_username,login_password,login_totp\n" +
            ",,login,Dropbox,,,0,,carol,,otpauth://totp/Dropbox:carol?secret=GEZDGNBVGY3TQOJQ&issuer=Dropbox\n")
        waitFor("the CSV account stored", 50) { stored.size == 2 }
        assertEquals(setOf("GitHub" to "bob", "Dropbox" to "carol"), stored.toSet())
    }

    @Test
    fun importingAgainNamesTheAccountsAlreadyThere() {
        importFile("TWO_FAS", "backup.2fas", twoFas)
        waitFor("the first import", 50) { stored.size == 1 }
        val activity = importFile("TWO_FAS", "backup.2fas", twoFas)
        waitFor("the duplicates notice", 50) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.import_accounts_duplicates_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.startsWith("1 account is in the app already"))
        assertEquals(1, stored.size)
    }
}
