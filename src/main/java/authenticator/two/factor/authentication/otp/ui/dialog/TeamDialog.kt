package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R

/**
 * The team invite's dialogs: the join question (the [listener] hears the answer) or, built with a
 * result code, why joining failed (404 the invite is not valid any more, 2007 this device can't
 * join now, no code: the user is not signed in, anything else: try again later).
 */
class TeamDialog private constructor(activity: Activity, private val listener: Listener?, errorCode: Int?, join: Boolean) :
    AlertDialog(activity) {

    interface Listener {
        fun onJoin()

        fun onCancel()
    }

    /** The error dialog for [errorCode]. */
    constructor(errorCode: Int?, activity: Activity) : this(activity, null, errorCode, false)

    /** The join question ([kind] 0). */
    constructor(activity: Activity, listener: Listener?, kind: Int) : this(activity, listener, null, true)

    init {
        if (join) {
            setTitle(R.string.team_join_title)
            setMessage(activity.getString(R.string.team_join_message))
            setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.team_join_confirm)) { _, _ -> listener?.onJoin() }
            setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.app_lock_cancel)) { _, _ -> listener?.onCancel() }
        } else {
            setTitle(R.string.team_error_title)
            setMessage(
                activity.getString(
                    when (errorCode) {
                        null -> R.string.team_error_sign_in
                        404 -> R.string.team_error_invalid_invite
                        2007 -> R.string.team_error_not_now
                        else -> R.string.team_error_later
                    }
                )
            )
            setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ -> }
        }
    }
}
