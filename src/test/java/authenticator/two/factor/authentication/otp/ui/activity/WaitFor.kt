package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Moves the main looper's clock on in steps of [stepMs] until [done], for at most five seconds of real time. */
internal fun waitFor(what: String, stepMs: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out: $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        Thread.sleep(10)
    }
}
