package authenticator.two.factor.authentication.otp.ui.activity

/**
 * Back to the list with the entry the new one matched (the duplicate prompt's answers use this name);
 * [logEvent] also sends the analytics event.
 */
fun CodeCopyDetailActivity.Companion.startOldUserActivity(activity: CodeCopyDetailActivity, logEvent: Boolean) =
    CodeCopyDetailActivity.openMatchedEntry(activity, logEvent)
