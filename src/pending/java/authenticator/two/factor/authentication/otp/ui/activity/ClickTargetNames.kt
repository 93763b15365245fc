package authenticator.two.factor.authentication.otp.ui.activity

import app.dialog.ConfirmDiscardDialog
import app.list.AccountAdapter

// The names that the shared click listeners of this package use for parts of the screens they serve.

/** The save / discard prompt was answered (its dismiss then tells the listener nothing more). */
internal var ConfirmDiscardDialog.confirmed: Boolean
    get() = isConfirmed
    set(value) {
        isConfirmed = value
    }

/** The home list's item listener, which the first-account guide reports to. */
internal val AccountAdapter.guideCallback get() = itemListener

/** Submits the entered account, as the add button does. */
internal fun ManuallyAddActivity.submit() {
    binding.tvAdd.performClick()
}
