package authenticator.two.factor.authentication.otp.ui.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The main screen's returns from other apps ([kind]): 0 the system's autofill choice (the screen
 * checks the outcome when it resumes), 1 the file picker (the file is checked and confirmed when
 * the screen resumes).
 */
class MainResultCallback(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> MainActivity.autoFillPending = false
            1 -> {
                activity.filePickerOpen = false
                val uri = result.data?.data
                if (result.resultCode == android.app.Activity.RESULT_OK && uri != null) {
                    activity.pendingResumeUri = uri
                }
            }
        }
    }
}
