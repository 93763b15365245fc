package authenticator.two.factor.authentication.otp.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.WidgetCodePickerActivity
import authenticator.two.factor.authentication.otp.widget.list.AuthWidgetListService
import app.util.DeepLinkManager
import app.util.Prefs
import database.AppDatabase
import entity.AuthEntry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home-screen widget: the host adds it (AuthWidgetProvider.onUpdate), the user picks
 * the saved codes in the code picker, and the widget's list service gives one row per picked code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthWidgetTest {

    /** Prefs keeps its file open across tests: leave no setting behind for the next one. */
    @After
    fun clearSettings() = Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit().let { }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    @Test
    fun pickedAccountsShowInTheWidgetList() {
        val app = RuntimeEnvironment.getApplication()
        val dao = AppDatabase.getInstance(app).authenticatorDao()
        dao.deleteAll()
        dao.insert(AuthEntry().apply { secret = "JBSWY3DPEHPK3PXP"; issuer = "Shop"; accountName = "a@example.com" })
        dao.insert(AuthEntry().apply { secret = "GEZDGNBVGY3TQOJQ"; issuer = "Bank"; accountName = "b@example.com" })
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AuthWidgetProvider::class.java, R.layout.widget_selection_list)
        idle()
        // adding the widget stores its on/off state under a hidden key; the paid flag, under the same key, stays unpaid
        assertFalse(DeepLinkManager.isFeatureEnabled(app))

        // the picker is opened for the widget; the user ticks both codes and confirms
        val picker = Robolectric.buildActivity(
            WidgetCodePickerActivity::class.java, Intent(app, WidgetCodePickerActivity::class.java).putExtra("", widgetId)
        ).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.code_list)
        assertEquals(2, list.childCount)
        for (i in 0 until list.childCount) list.getChildAt(i).performClick()
        idle()
        picker.findViewById<TextView>(R.id.confirm_button).performClick()
        idle()
        assertTrue(picker.isFinishing)

        val factory = Robolectric.setupService(AuthWidgetListService::class.java)
            .onGetViewFactory(Intent().putExtra("", widgetId))
        factory.onCreate()
        factory.onDataSetChanged()
        val rows = (0 until factory.count).map { i ->
            val row = factory.getViewAt(i).apply(app, FrameLayout(app))
            row.findViewById<TextView>(R.id.widget_item_issuer).text.toString() to
                row.findViewById<TextView>(R.id.widget_item_account).text.toString()
        }
        assertEquals(setOf("Shop" to "a@example.com", "Bank" to "b@example.com"), rows.toSet())
    }
}
