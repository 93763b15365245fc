package authenticator.two.factor.authentication.otp

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.model.OtpAuthAccount
import authenticator.two.factor.authentication.otp.ui.activity.CodeCopyDetailActivity
import authenticator.two.factor.authentication.otp.ui.activity.GuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.GuideLanguageActivity
import authenticator.two.factor.authentication.otp.ui.activity.NewUserActivity
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionActivityForStartFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The way in from the start on a phone of 360 by 740 dp: the launcher's screen, then the screens of the
 * start route (its route names are hidden, so each is opened by the intent the router would start it
 * with), and the screen or dialog that a tap on each of their controls opens. On each, every shown
 * control that the code listens to has a size, lies on the screen (scrolled to, where it scrolls) and is
 * reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {

    @Test
    fun everyControlOnTheWayInHasASizeLiesOnTheScreenAndTakesATouch() {
        val app = RuntimeEnvironment.getApplication()
        val entry = OtpAuthAccount().apply { secret = "JBSWY3DPEHPK3PXP"; issuer = "Example"; accountName = "alice" }
        val route = listOf(
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!,
            Intent(app, GuideLanguageActivity::class.java),
            Intent(app, GuideActivity::class.java),
            Intent(app, SubscriptionActivityForStartFlow::class.java),
            Intent(app, NewUserActivity::class.java),
            Intent(app, CodeCopyDetailActivity::class.java)
                .putExtras(Bundle().apply { putParcelable(CodeCopyDetailActivity.KEY_ENTRY, entry) }),
        )
        val faults = route.flatMap { intent ->
            val screen = open(intent)
            faultsOn(screen.javaClass.simpleName, screen.window.decorView) +
                controls(screen.window.decorView).map { it.id }.flatMap { id -> faultsAfterTapping(intent, id) }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** A tap on the control [id] of a fresh [screen]: the screen or dialog that it opens, checked in turn. */
    private fun faultsAfterTapping(screen: Intent, id: Int): List<String> {
        val activity = open(screen)
        val control = activity.findViewById<View>(id)?.takeIf { it.isShown } ?: return emptyList()
        ShadowDialog.reset()
        val at = IntArray(2).also { control.getLocationOnScreen(it) }
        runCatching {
            press(activity.window.decorView, at[0] + control.width / 2f, at[1] + control.height / 2f, MotionEvent.ACTION_UP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        val tapped = "${activity.javaClass.simpleName} ${activity.resources.getResourceEntryName(id)} ->"
        return (dialog?.let { faultsOn("$tapped ${it.javaClass.simpleName}", it.window!!.decorView) } ?: emptyList()) +
            (next?.let { val opened = open(it); faultsOn("$tapped ${opened.javaClass.simpleName}", opened.window.decorView) }
                ?: emptyList())
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // The splash stops at Lottie's hidden animation name (README), on its resume or when the failed load
        // lands, whichever comes first; its screen is up.
        runCatching { controller.setup() }
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        return controller.get()
    }

    private fun faultsOn(screen: String, root: View): List<String> {
        return controls(root).mapNotNull { view ->
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            val name = "$screen ${view.resources.getResourceEntryName(view.id)}"
            when {
                view.width == 0 || view.height == 0 -> "$name is ${view.width}x${view.height} px"
                at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height ->
                    "$name lies at ${at[0]},${at[1]} (${view.width}x${view.height}), off the screen"
                !takesTouch(root, view, at[0] + view.width / 2f, at[1] + view.height / 2f) -> "$name is not reached by a touch"
                else -> null
            }
        }
    }

    /** Shown views with a click listener, leaving out the pages of a pager that are not the one in view. */
    private fun controls(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.parent is ViewPager && view.left != (view.parent as ViewPager).scrollX -> emptyList()
        else -> (if (view.hasOnClickListeners() && view.id != View.NO_ID) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { controls(view.getChildAt(it)) } else emptyList())
    }

    /** A press at (x, y) on the screen, then cancelled: whether [view] is the one that gets it. */
    private fun takesTouch(root: View, view: View, x: Float, y: Float): Boolean {
        var reached = false
        view.setOnTouchListener { _, _ -> reached = true; false }
        press(root, x, y, MotionEvent.ACTION_CANCEL)
        view.setOnTouchListener(null)
        return reached
    }

    /** A finger down at (x, y), then lifted ([end] ACTION_UP: a tap) or cancelled. */
    private fun press(root: View, x: Float, y: Float, end: Int) {
        val now = SystemClock.uptimeMillis()
        MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        MotionEvent.obtain(now, now, end, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
    }
}
