package authenticator.two.factor.authentication.otp.debug

import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.debug.settings.DebugAdSettingsFragment
import app.debug.settings.DebugAddPrefsFragment
import app.debug.settings.DebugOtherFragment
import app.debug.settings.DebugSettingsFragment
import app.debug.settings.DebugSubsFragment
import app.debug.settings.DebugUpdateFragment
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The debug hub and its preview screens, started by intent: the hub lists its entries and
 * each one opens its debug screen; Back comes back to the hub. The previews open.
 */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun rows(fragment: PreferenceFragmentCompat): RecyclerView =
        fragment.listView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    @Test
    fun eachHubEntryOpensItsDebugScreen() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        idle()
        val screens = listOf(
            DebugSettingsFragment::class.java, DebugAdSettingsFragment::class.java, DebugSubsFragment::class.java,
            DebugUpdateFragment::class.java, DebugAddPrefsFragment::class.java, DebugOtherFragment::class.java
        )
        screens.forEachIndexed { i, screen ->
            val hub = activity.supportFragmentManager.fragments.last() as DebugPreferenceFragment
            rows(hub).findViewHolderForAdapterPosition(5 + i)!!.itemView.performClick()
            idle()
            val shown = activity.supportFragmentManager.fragments.last() as PreferenceFragmentCompat
            assertEquals(screen, shown.javaClass)
            assertTrue(rows(shown).adapter!!.itemCount > 0)
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            idle()
        }
        assertTrue(activity.supportFragmentManager.fragments.last() is DebugPreferenceFragment)
    }

    @Test
    fun debugLanguagePickerSelectsTheTappedRow() {
        // the picker applies the theme mode stored under the shared hidden key: the mode in force is stored there, so
        // that no night-mode change recreates the screens that other tests left open
        app.util.Prefs.putInt(RuntimeEnvironment.getApplication(), "", maxOf(0, AppCompatDelegate.getDefaultNightMode()))
        val activity = Robolectric.buildActivity(DebugGuideLanguageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)) // the rows drop a tap within a second of the last
        activity.findViewById<RecyclerView>(R.id.rv_language).getChildAt(3).performClick()
        idle()
        assertEquals(3, activity.languageAdapter!!.selectedPosition)
    }

    @Test
    fun previewScreensOpen() {
        val lottie = Robolectric.buildActivity(DebugLottieActivity::class.java).setup().get()
        assertTrue(lottie.findViewById<android.view.View>(R.id.ll_skeleton).isShown)
        val mask = Robolectric.buildActivity(DebugMaskActivity::class.java).setup().get()
        assertTrue(mask.findViewById<android.view.View>(R.id.item_opt_authenticator).isShown)
    }
}
