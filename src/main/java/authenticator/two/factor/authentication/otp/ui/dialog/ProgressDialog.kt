package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R

/**
 * The team plan page's question before its subscription is shared with the team ([kind] 0):
 * the [listener] hears yes or no.
 */
class ProgressDialog(activity: Activity, private val listener: Listener?, kind: Int) : AlertDialog(activity) {

    interface Listener {
        fun onConfirm()

        fun onCancel()
    }

    init {
        setTitle(R.string.team_share_title)
        setMessage(activity.getString(R.string.team_share_message))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.team_share_confirm)) { _, _ -> listener?.onConfirm() }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.app_lock_cancel)) { _, _ -> listener?.onCancel() }
    }
}
