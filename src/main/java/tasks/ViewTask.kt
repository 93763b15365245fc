package tasks

import android.view.View
import authenticator.two.factor.authentication.otp.ui.view.ChristmasDialogView

/** A delayed step on a view ([kind] 15: the holiday offer's close button shows once the offer has grown in). */
class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 15 && view is ChristmasDialogView && view.visibility == View.VISIBLE) {
            view.binding?.ivClose?.visibility = View.VISIBLE
        }
    }
}
