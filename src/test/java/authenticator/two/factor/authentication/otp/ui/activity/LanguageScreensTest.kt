package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.SingleChoiceAdapter
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The two language lists: the first-run picker and the settings' language sheet.
 * Their rows are debounced against the clock (a tap within a second of the last is dropped), so
 * the clock runs on before a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageScreensTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun firstRunPickerDrawsEveryLanguageAndTheTappedRowIsSelected() {
        app.util.Prefs.putInt(RuntimeEnvironment.getApplication(), "", 0) // no language picked yet (its key is hidden)
        val activity = Robolectric.buildActivity(GuideLanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_language)
        val texts = list.texts(R.id.tv_title)
        assertEquals(activity.getString(R.string.tap_to_enter), texts[0])
        assertEquals(listOf("English", "Español"), texts.subList(1, 3))
        assertEquals(0, activity.languageAdapter.selectedPosition)

        idle(1500)
        list.getChildAt(2).performClick()
        idle(100)
        assertEquals(2, activity.languageAdapter.selectedPosition)
    }

    @Test
    fun settingsLanguageRowOpensTheSheetAndTheTappedLanguageIsSelected() {
        ShadowChoreographer.setPaused(true) // frames run only as the clock is moved on
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle(1500)
        activity.findViewById<android.view.View>(R.id.language_item).performClick()
        idle(500)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.lv_language)
        val texts = list.texts(R.id.tv_language_item)
        assertEquals(activity.getString(R.string.system_language_follow), texts[0])
        assertEquals("Español", texts[2])

        list.getChildAt(2).findViewById<TextView>(R.id.tv_language_item).performClick()
        idle(100)
        assertEquals(2, (list.adapter as SingleChoiceAdapter).selectedPosition)
    }
}
