/*
 * Duplicate-dialog listener that only records events: cancel and add each log one, and replace
 * does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import strings.StringDecoder
import app.dialog.DuplicateDialog
import app.model.OtpAuthAccount

class CodeCopyFlowCallback(val activity: CodeCopyDetailActivity) :
    DuplicateDialog.DuplicateListener {
    override fun onCancel() {
        EventLogger.logDetailEvent(activity, StringDecoder.decode("", ""), null)
    }

    override fun onReplace(entry: OtpAuthAccount) {}

    override fun onAdd(matchedEntry: OtpAuthAccount) {
        EventLogger.logDetailEvent(activity, StringDecoder.decode("", ""), null)
    }
}
