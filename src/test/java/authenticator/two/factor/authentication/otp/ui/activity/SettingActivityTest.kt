package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import state.PurchaseState

/**
 * The settings screen (job 38) hears of a purchase: while it is in front, it says the purchase
 * went through (string 2131821249) and clears the event. Billing stays unpaid: the test only
 * raises the purchase event that the screens observe.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun purchaseWhileTheSettingsShowIsToastedOnce() {
        PurchaseState.purchaseSuccess.value = false
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val before = ShadowToast.shownToastCount()

        PurchaseState.purchaseSuccess.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertTrue(texts(ShadowToast.getLatestToast().view).contains(activity.getString(R.string.purchase_success)))
        assertEquals(false, PurchaseState.purchaseSuccess.value)
    }
}
