package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.DebouncedClickListener

/** The account list's "sign in" link: starts the Google sign-in (the activity checks the network and logs it). */
class OldUserSignInClickListener(private val activity: OldUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.startGoogleSignIn()
    }
}
