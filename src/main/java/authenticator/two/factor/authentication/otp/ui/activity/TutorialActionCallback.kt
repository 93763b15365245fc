package authenticator.two.factor.authentication.otp.ui.activity

import data.TutorialItem

/** Hears a tap on a tutorial's button in the add-method chooser's list. */
fun interface TutorialActionCallback {
    fun onTutorialClick(item: TutorialItem)
}
