/*
 * Handles SaveFailedDialog's outcomes. Retry starts an activity from an Intent built on a decoded
 * action, records a screen via openScreen, then cancels the optional DialogListener. Dismiss
 * forwards onDismiss and records a screen.
 */
package app.dialog

import android.app.Activity
import android.content.Intent

import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CommonUtils
import app.ui.dialog.DialogListener as Navigator
import strings.StringDecoder
import app.ui.dialog.DialogListener

class RestartAppAction(
    activity: Activity,
    navigator: Navigator?
) : SaveFailedDialog.SaveFailedListener {

    val listener: DialogListener? = navigator
    val activity: Activity = activity

    override fun onRetry() {
        val intent = Intent(StringDecoder.decode("", ""))
        CommonUtils.openScreen(activity, StringDecoder.decode("", ""), null)
        activity.startActivity(intent)
        listener?.onCancel()
    }

    override fun onDismiss() {
        listener?.onDismiss()
        CommonUtils.openScreen(activity, StringDecoder.decode("", ""), null)
    }
}
