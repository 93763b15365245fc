package authenticator.two.factor.authentication.otp.ui.activity

import android.util.Log
import app.bridge.ValueListener

/**
 * The Flutter side's answer to the event the main screen sends it when it starts or comes back:
 * the answer is kept for the screen ([MainActivity.flutterAnswer]); a cancel leaves the last one.
 */
class MainEventListener(val activity: MainActivity) : ValueListener {
    override fun onResult(value: String) {
        activity.flutterAnswer = value
        Log.d("MainEventListener", "answer received")
    }

    override fun onCancel() {
        Log.d("MainEventListener", "no answer")
    }
}
