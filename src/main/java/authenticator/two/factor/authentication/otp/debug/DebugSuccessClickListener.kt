package authenticator.two.factor.authentication.otp.debug

import android.content.Intent
import android.view.View
import authenticator.two.factor.authentication.otp.ui.activity.ImportPlatformActivity
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity

/**
 * The buttons of the debug previews of the team success pages ([DebugJoinTeamSuccessActivity],
 * [DebugTeamSubsSuccessActivity]): [kind] 0 done (back to the main screen), 1 the secondary
 * button (import codes, as on the real pages), 2 close / primary (leaves the preview).
 */
class DebugSuccessClickListener(private val activity: android.app.Activity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            1 -> activity.startActivity(Intent(activity, ImportPlatformActivity::class.java))
            else -> activity.finish()
        }
    }
}
