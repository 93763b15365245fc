package authenticator.two.factor.authentication.otp.ui.activity.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.AddFirstAccountDialog
import authenticator.two.factor.authentication.otp.R
import com.airbnb.lottie.LottieTask
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A "how to enable 2FA" guide page: its add-account action shows the first-account sheet,
 * whose message is split into its two lines.
 */
@RunWith(RobolectricTestRunner::class)
class AuthWebActivityTest {

    /** The sheet shows only while the setting under the shared hidden key is off: a fresh install. */
    @Before
    fun freshSettings() {
        app.util.Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
    }

    /**
     * The page's loading animation has a hidden (empty) asset name. Lottie loads it on its own thread, and
     * when that load has failed before the page listens, the failure throws inside `startLoading`, ahead
     * of the listeners that the page sets next: the loads are held here so that the page comes up whole.
     */
    private val lottieExecutor = LottieTask.EXECUTOR

    @Before
    fun holdLottieLoads() {
        LottieTask.EXECUTOR = Executor { }
    }

    @After
    fun releaseLottieLoads() {
        LottieTask.EXECUTOR = lottieExecutor
    }

    @Test
    fun addActionShowsTheFirstAccountSheetInTwoLines() {
        val app = RuntimeEnvironment.getApplication()
        // AuthWebActivity.launch puts url, type and account under one hidden key: the page's type is that value.
        val intent = Intent(app, AuthWebActivity::class.java).putExtra("", "")
        val activity = Robolectric.buildActivity(AuthWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_action).performClick()

        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is AddFirstAccountDialog && sheet.isShowing)
        val lines = String.format(
            activity.getString(R.string.add_first_account_message),
            activity.getString(R.string.add_account_title), activity.getString(R.string.scan_qr_code)
        ).split("\n")
        assertEquals(lines[0], sheet.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(lines[1], sheet.findViewById<TextView>(R.id.tv_content1).text.toString())
    }
}
