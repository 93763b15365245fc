package authenticator.two.factor.authentication.otp.team

import androidx.lifecycle.MutableLiveData
import team.TeamDebugInfo

/** The user's team, once the app's server has told it; null while unknown or without a team. */
object TeamLiveDataHolder {
    val liveData = MutableLiveData<TeamDebugInfo?>()
}
