package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.binding.JoinTeamInviteBinding
import authenticator.two.factor.authentication.otp.ui.dialog.TeamDialog
import authenticator.two.factor.authentication.otp.util.AccountProvider
import org.json.JSONObject

/**
 * The team server's answer ([TeamCipher][authenticator.two.factor.authentication.otp.team.TeamCipher]):
 * for the invite screen, joined -> the success page, else the error dialog with the server's code;
 * for the team plan's success page, the next screen once the team exists.
 */
class TeamCallback(private val target: Any, private val kind: Int) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, response: String?) {
        when (target) {
            is JoinTeamInviteActivity -> {
                if (success) {
                    target.startActivity(Intent(target, JoinTeamSuccessActivity::class.java))
                    target.finish()
                } else {
                    target.showErrorDialog(codeOf(response))
                }
            }
            is TeamSubsSuccessActivity -> {
                target.hideLoading()
                if (success) target.openPendingScreen()
            }
        }
    }

    /** The result code of an error answer (a JSON object with a numeric code), if there is one. */
    private fun codeOf(response: String?): Int? = try {
        if (response.isNullOrEmpty()) null else JSONObject(response).optInt("code", -1).takeIf { it >= 0 }
    } catch (e: Exception) {
        null
    }
}

/** The join question's answer: join now, or leave the invite. */
class JoinTeamCallback(private val activity: JoinTeamInviteActivity) : TeamDialog.Listener {
    override fun onJoin() = activity.joinTeam()

    override fun onCancel() = activity.exitToMainOrFinish()
}

/**
 * The invite screen's callbacks: the Google sign-in came back (signed in -> the join question),
 * and the page scrolled (the toolbar gets a shadow once the page is scrolled).
 */
class JoinTeamInviteCallbacks(private val activity: JoinTeamInviteActivity) :
    ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && AccountProvider.currentUser() != null) {
            activity.setupLayout()
            activity.showJoinDialog()
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val elevation = if (scrollY > 0) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, activity.resources.displayMetrics)
        } else 0f
        (activity.binding as JoinTeamInviteBinding).toolbar.elevation = elevation
    }
}
