package dialog

import android.app.Activity
import android.content.Intent
import app.dialog.AutoTimeDialog
import app.ui.dialog.DialogListener
import fg.ViewBindings
import strings.StringDecoder

/**
 * The account detail screen's answers to its automatic-time dialog, as DialogManager's own: confirm
 * opens the settings screen the hidden action names (the system's date and time settings), then tells
 * [callback] (cancel); dismiss tells [callback] too.
 */
class LoginGuideListener(@JvmField val activity: Activity, @JvmField val callback: DialogListener?) :
    AutoTimeDialog.AutoTimeListener {

    override fun onConfirm() {
        ViewBindings.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        try {
            activity.startActivity(Intent(StringDecoder.decode("", "")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.onCancel()
    }

    override fun onDismiss() {
        ViewBindings.logEvent(activity, StringDecoder.decode("", ""), null)
        callback?.onDismiss()
    }
}
