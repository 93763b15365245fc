package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import authenticator.two.factor.authentication.otp.team.TeamCipher
import authenticator.two.factor.authentication.otp.team.TeamLiveDataHolder
import authenticator.two.factor.authentication.otp.util.AccountProvider
import com.google.firebase.auth.FirebaseAuth

/**
 * The team debug screen's buttons. [kind] 7 the toolbar's back arrow; 1 shows the team known now;
 * 3 signs out; 0, 2, 4, 5, 6 (log in, change password, reset password, send the sign-up code,
 * sign up) send that request to the team server and show its answer.
 */
class TeamDebugClickListener(private val activity: TeamDebugActivity, private val kind: Int) : View.OnClickListener {

    /** A debug request to the team server: which action, for which user. */
    class DebugRequest(val action: Int, val uid: String?)

    override fun onClick(view: View?) {
        when (kind) {
            7 -> activity.finish()
            1 -> {
                val info = TeamLiveDataHolder.liveData.value
                if (info == null) {
                    activity.setInfo(TeamDebugActivity.toJsonString(null))
                } else {
                    val builder = StringBuilder()
                    TeamDebugActivity.appendTeamDebugInfo(info, builder)
                    activity.setInfo(builder.toString())
                }
            }
            3 -> {
                FirebaseAuth.getInstance().signOut()
                activity.setInfo(TeamDebugActivity.statusMessage(200))
            }
            else -> TeamCipher.sendRequest(DebugRequest(kind, AccountProvider.currentUser()?.uid)) { success, answer ->
                if (!activity.isFinishing) {
                    activity.setInfo(if (success && answer != null) answer else TeamDebugActivity.statusMessage(-1))
                }
            }
        }
    }
}
