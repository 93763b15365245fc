/*
 * Drives the autofill service the way the framework would. It builds an assist structure from a
 * real activity's view tree, relabels it with another app's component, wraps it in a fill request
 * and waits on the main looper for the callback's answer. The test saves three logins, two for one
 * package and one for another, then counts the datasets offered for each package and expects no
 * response for a package with none. The static whitelist field is set before the run and cleared
 * after every test.
 */
package authenticator.two.factor.authentication.otp.autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.os.Looper
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import authenticator.two.factor.authentication.otp.autofill.service.AuthAutoFillService
import authenticator.two.factor.authentication.otp.autofill.utils.BrowserPackages
import database.AppDatabase
import model.PasswordEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Autofill through the service as the framework calls it: another app's login page (an
 * e-mail and a password field) gets one choice per login saved for that app, and none for an app
 * without one. The browser-activity whitelist is an asset under a hidden name (it can't be opened),
 * so the test starts behind it: the whitelist is taken as read and empty.
 */
@RunWith(RobolectricTestRunner::class)
class AutofillServiceTest {

    /**
     * The static field outlives the test instance, so it is reset here; otherwise a later test
     * would start with the empty whitelist already in place.
     */
    @After
    fun forgetWhitelist() = ReflectionHelpers.setStaticField(BrowserPackages::class.java, "knownActivities", null)

    /**
     * Returns the service's response for one request, which is null when the service succeeds with
     * nothing to offer. It fails the test on a failure callback, or when no answer comes within
     * five seconds.
     */
    private fun fill(service: AuthAutoFillService, page: Activity, focused: EditText, app: String): FillResponse? {
        val structure = AssistStructure(page, true, 0)
        // The structure is built from the test's own activity, so its component is replaced with
        // the given package. The expected counts rest on this name being matched against each
        // saved entry's domain.
        ReflectionHelpers.setField(structure, "mActivityComponent", ComponentName(app, "$app.LoginActivity"))
        // The single fill context points at the focused e-mail field. Request id 1 matches the id
        // given to the FillCallback below.
        val request = FillRequest(1, arrayListOf(FillContext(1, structure, focused.autofillId)), arrayListOf(), null, 0, null, null)
        var answered = false
        var response: FillResponse? = null
        // Records only success. Any failure ends the test at once through fail.
        val callback = object : IFillCallback {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(fill: FillResponse?) { answered = true; response = fill }
            override fun onFailure(requestId: Int, message: CharSequence?) = fail("failure: $message")
            override fun asBinder() = null
        }
        // The loop below idles the main looper between short sleeps so that an answer posted there
        // is delivered. It stops at the first answer or at the deadline.
        service.onFillRequest(request, CancellationSignal(), FillCallback(callback, 1))
        val end = System.currentTimeMillis() + 5000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!answered) fail("no answer")
        return response
    }

    @Test
    fun offersTheLoginsSavedForTheApp() {
        // An empty set stands for a whitelist already read, so the service never opens the asset.
        ReflectionHelpers.setStaticField(BrowserPackages::class.java, "knownActivities", emptySet<String>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The e-mail and password input types give the page the shape of a login form.
        val email = EditText(page).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
        page.setContentView(LinearLayout(page).apply {
            addView(email)
            addView(EditText(page).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD })
        })
        val dao = AppDatabase.getInstance(page).passwordDao()
        // Titles become Login 0 to Login 2. Two entries carry the shop package and one the bank
        // package, which gives the expected counts 2 and 1.
        listOf("com.example.shop", "com.example.shop", "com.example.bank").forEachIndexed { i, app ->
            dao.insert(PasswordEntry().apply { title = "Login $i"; username = "user$i@example.com"; password = "pw$i"; domain = app })
        }
        // setupService creates the service and runs its onCreate before any request.
        val service = Robolectric.setupService(AuthAutoFillService::class.java)

        // One dataset per saved login for the package: two for the shop.
        assertEquals(2, fill(service, page, email, "com.example.shop")!!.datasets!!.size)
        assertEquals(1, fill(service, page, email, "com.example.bank")!!.datasets!!.size)
        // A package with no saved login gets a null response, not an empty one.
        assertNull(fill(service, page, email, "com.example.news"))
    }
}
