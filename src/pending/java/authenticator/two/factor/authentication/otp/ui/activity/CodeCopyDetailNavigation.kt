package authenticator.two.factor.authentication.otp.ui.activity

/**
 * Back to the list with the entry the new one matched (the duplicate prompt's answers use this name);
 * [logEvent] also sends the analytics event.
 */
fun CodeCopyDetailActivity.Companion.startOldUserActivity(activity: CodeCopyDetailActivity, logEvent: Boolean) =
    CodeCopyDetailActivity.openMatchedEntry(activity, logEvent)

/** The entry was added from the list screen (so the way back leads there with it). */
var CodeCopyDetailActivity.isOldAdd: Boolean
    get() = isOldUser
    set(value) {
        isOldUser = value
    }

/** Stores the edited account name (the save answer of the discard prompt, the keyboard's done key). */
fun CodeCopyDetailActivity.saveEditedName(goBack: Boolean) = updateAuthenticatorEntityName(goBack)
