/*
 * Callback for VersionUpdateDialog. Closing or accepting each writes an error-level log line and
 * an analytics event, and accepting also starts UpgradeManager's update flow for the constructor's
 * activity.
 */
package app.dialog

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CommonUtils
import app.state.UpgradeManager
import strings.StringDecoder
import app.util.AppLogger

class PremiumActionListener(activity: FragmentActivity) :
    VersionUpdateDialog.VersionUpdateCallback {

    val activity: Activity = activity

    override fun onClose() {
        AppLogger.logError(StringDecoder.decode("", ""))
        CommonUtils.logEvent(MyApp.instance, StringDecoder.decode("", ""), null)
    }

    override fun onUpdate() {
        AppLogger.logError(StringDecoder.decode("", ""))
        CommonUtils.logEvent(MyApp.instance, StringDecoder.decode("", ""), null)
        UpgradeManager.startUpdateFlow(activity)
    }
}
