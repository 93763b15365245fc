package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.view.View
import app.callback.ActionListener
import app.util.DebouncedClickListener
import app.util.WebViewChecker
import authenticator.two.factor.authentication.otp.ads.AdHelper

/** The home's help button: after an ad (if one is ready) opens the help page, which needs a WebView. */
class OldUserHelpClickListener(private val activity: OldUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        if (!WebViewChecker.checkWebView(activity)) {
            AdHelper.showAd(activity, ActionListener {
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            })
        }
    }
}
