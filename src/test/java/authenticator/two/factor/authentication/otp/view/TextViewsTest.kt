package authenticator.two.factor.authentication.otp.view

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offer screens' text views, laid out on a screen as their layouts place them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextViewsTest {

    private val screen get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The auto-size text shows the text it is given and sizes it at the next layout only. */
    @Test
    fun autoSizeTextShowsItsTextAndSizesItOnce() {
        val activity = screen
        val view = AutoSizeTextView(activity)
        activity.setContentView(view)
        settle()
        view.setAutoSizeText("Limited offer")
        assertEquals("Limited offer", view.text.toString())
        view.viewTreeObserver.dispatchOnGlobalLayout() // the next layout pass sizes the text
        view.layout(0, 0, view.width, view.height)
        view.viewTreeObserver.dispatchOnGlobalLayout()
        assertFalse("every layout pass sizes it again and asks for another", view.isLayoutRequested)
    }

    /** Colours given after the first layout reach the text's paint when it is drawn next. */
    @Test
    fun gradientTextsTakeNewColoursAfterTheirFirstLayout() {
        val activity = screen
        val offer = GradientTextView(activity).apply { text = "40% off" }
        val christmas = ChristmasGradientTextView(activity).apply { text = "Get it now" }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(offer, 300, 60)
            addView(christmas, 300, 60)
        })
        settle()
        val canvas = Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888))
        offer.draw(canvas)
        christmas.draw(canvas)
        val before = listOf(offer.paint.shader, christmas.paint.shader)
        before.forEach { assertNotNull(it) }

        offer.setStartColor(Color.RED)
        offer.setEndColor(Color.BLUE)
        christmas.setColorArray(intArrayOf(Color.RED, Color.GREEN))
        offer.draw(canvas)
        christmas.draw(canvas)
        assertNotSame(before[0], offer.paint.shader)
        assertNotSame(before[1], christmas.paint.shader)
    }
}
