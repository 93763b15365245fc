package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.view.View
import authenticator.two.factor.authentication.otp.ui.activity.web.manageteam.AuthManageTeamWebActivity

/**
 * Back and retry buttons; [kind] says which: 0 retry the team page, 1 leave the team page,
 * 2 retry the team page (error view), 6 leave the PIN change screen.
 */
class ReturnClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 2 -> (target as AuthManageTeamWebActivity).loadPage()
            1 -> (target as Activity).onBackPressed()
            6 -> (target as Activity).finish()
        }
    }
}
