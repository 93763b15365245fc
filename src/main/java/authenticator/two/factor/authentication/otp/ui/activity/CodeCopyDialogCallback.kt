/*
 * Reacts to the save/discard dialog on the detail screen. Every choice first sets canExit to true
 * and logs an event. Save then writes the edited name, discard runs the back action, and dismiss
 * does nothing more.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import strings.StringDecoder
import app.dialog.ConfirmDiscardDialog

class CodeCopyDialogCallback(val activity: CodeCopyDetailActivity) :
    ConfirmDiscardDialog.ConfirmListener {
    override fun onSave() {
        val codecopyDetailActivity = activity
        codecopyDetailActivity.canExit = true
        EventLogger.logDetailEvent(codecopyDetailActivity, StringDecoder.decode("", ""), null)
        // If ensureSignedIn returns false, the name is not saved, but canExit has already been
        // set.
        if (codecopyDetailActivity.ensureSignedIn()) {
            codecopyDetailActivity.saveEditedName(true)
        }
    }

    override fun onDiscard() {
        val codecopyDetailActivity = activity
        codecopyDetailActivity.canExit = true
        EventLogger.logDetailEvent(codecopyDetailActivity, StringDecoder.decode("", ""), null)
        codecopyDetailActivity.handleBackAction()
    }

    override fun onDismiss() {
        val codecopyDetailActivity = activity
        codecopyDetailActivity.canExit = true
        EventLogger.logDetailEvent(codecopyDetailActivity, StringDecoder.decode("", ""), null)
    }
}
