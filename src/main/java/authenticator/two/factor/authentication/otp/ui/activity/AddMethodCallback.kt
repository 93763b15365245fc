package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.WebViewChecker
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import data.TutorialItem

/**
 * The add-method chooser's callbacks: a tutorial's button opens its page (logged, then shown in
 * the app's web screen when a WebView is there), and a screen started for a result that reports
 * success (an account was added) closes the chooser with that result.
 */
class AddMethodCallback(val activity: AddMethodChooseActivity) : TutorialActionCallback, ActivityResultCallback<ActivityResult> {

    override fun onTutorialClick(item: TutorialItem) {
        activity.openLink(item.link)
        if (!WebViewChecker.checkWebView(activity)) {
            AuthWebActivity.launch(activity, item.link, item.title, null)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.data)
            activity.finish()
        }
    }
}
