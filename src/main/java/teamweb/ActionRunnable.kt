package teamweb

import authenticator.two.factor.authentication.otp.ui.activity.web.manageteam.AuthManageTeamWebActivity

/** Run on the team page's UI thread: [kind] 0, back from a page it opened -> load the team page again. */
class ActionRunnable(private val activity: AuthManageTeamWebActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && !activity.isFinishing && !activity.isDestroyed) activity.loadPage()
    }
}
