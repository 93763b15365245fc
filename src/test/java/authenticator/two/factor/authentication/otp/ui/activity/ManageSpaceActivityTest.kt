package authenticator.two.factor.authentication.otp.ui.activity

import app.util.HiddenSpanPattern
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.Prefs
import authenticator.two.factor.authentication.otp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Manage space", opened as App info opens it: the manifest's manageSpaceActivity. The
 * hidden setting keys are all one key, so a setting of another type is stored under the key its
 * flags are read from; the screen still opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageSpaceActivityTest {

    /** The texts of these screens carry marks whose pattern is hidden (README): the test starts behind it. */
    @get:Rule
    val hiddenMarks = HiddenSpanPattern()

    /** Prefs keeps its file open across tests: leave no setting behind for the next one. */
    @After
    fun clearSettings() = Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit().let { }

    @Test
    fun opensFromAppInfoWithAnotherSettingUnderTheSharedKey() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.putString2(app, "", "a text setting")
        val name = app.packageManager.getApplicationInfo(app.packageName, 0).manageSpaceActivityName
        val intent = Intent().setComponent(ComponentName(app, name))

        val activity = Robolectric.buildActivity(ManageSpaceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(app.getString(R.string.manage_local_backup_title), activity.findViewById<TextView>(R.id.tv_backup_title).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_clean_data).visibility)
    }
}
