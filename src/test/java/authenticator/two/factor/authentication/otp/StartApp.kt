/*
 * Walks the app's start chain in Robolectric. It begins at the launcher intent and, for each
 * screen, builds the activity, runs the main looper for up to 10 s of virtual time, prints the
 * visible texts, saves a 480 by 800 px screenshot, and follows the next started intent. The walk
 * stops after STEPS screens, when nothing new was started, or when an intent has no component. A
 * screen that throws during setup is still printed and photographed in whatever state it reached.
 */
package authenticator.two.factor.authentication.otp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app in Robolectric as Android would, from the manifest's
 * launcher under the manifest's Application, and follows the activities it starts, a few steps.
 * For each screen it prints the activity and the texts it shows, and saves a screenshot under
 * target/start/. Run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= STEPS) {
            val name = intent.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
            // Any throwable is caught and printed so that one failing screen does not end the
            // walk. The activity instance already exists from buildActivity, so get() below still
            // works.
            try {
                controller.setup()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            } catch (e: Throwable) {
                println("screen $step: $name stopped with: $e")
                e.printStackTrace(System.out)
            }
            val activity = controller.get()
            println("screen $step: $name${if (activity.isFinishing) " (finishing)" else ""}")
            texts(activity.window.decorView).forEach { println("  text: $it") }
            println("  screenshot: ${screenshot(activity, step).path}")
            // The activity's own queue is checked first, then the application's, which catches
            // starts made through the app context. nextStartedActivity also removes the intent it
            // returns.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            step++
        }
        // Reached with a pending intent only when STEPS ran out; it names the screen that would
        // have come next.
        if (intent != null) println("then starts: ${intent.component?.className}")
    }

    /**
     * Depth-first in child order. A view that is not visible hides its whole subtree, and blank
     * texts are dropped. Buttons and EditTexts are TextViews, so their labels and contents are
     * listed too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, step: Int): File {
        val root = activity.window.decorView
        // The decor view is measured and laid out at exactly WIDTH by HEIGHT px before drawing, so
        // every screenshot has the same size whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, WIDTH, HEIGHT)
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and a later run overwrites the file with
        // the same step number.
        val file = File("target/start/screen-$step.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private companion object {
        /**
         * Caps the walk, so at most five screens are opened, even when the app keeps starting new
         * ones.
         */
        const val STEPS = 5
        const val WIDTH = 480
        const val HEIGHT = 800
    }
}
