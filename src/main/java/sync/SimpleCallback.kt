package sync

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.util.Log

/**
 * Steps of the main screen that need no work beyond noting that they happened ([kind]): 9 its
 * rate prompt closed, 10 the settings screen returned (it saves its own changes).
 */
class SimpleCallback(val kind: Int) : Runnable, ActivityResultCallback<ActivityResult> {
    override fun run() {
        Log.d("SimpleCallback", "step $kind")
    }

    override fun onActivityResult(result: ActivityResult) {
        Log.d("SimpleCallback", "step $kind: ${result.resultCode}")
    }
}
