/*
 * Works out a subscription state for an NSM event and passes it to an NsmSendCallback built for
 * that event type. The locally stored paid flag, a config check and the team live data decide
 * between three paths. A device not marked paid gets FREE at once. A paid user who does not own
 * the current team, with the config check on, is answered by a team request whose
 * TeamResponseCallback wraps the callback. Every other case goes to NsmFallbackCallback.
 */
package authenticator.two.factor.authentication.otp.nsm

import android.content.Context
import authenticator.two.factor.authentication.otp.team.TeamCipher
import authenticator.two.factor.authentication.otp.team.TeamLiveDataHolder
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.ErrorLogger
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import strings.StringDecoder as m_2
import config.AppConstants
import teamapi.TeamRequest

class NsmSendNsmEventCallback(
    private val nsmType: NSMEventType,
    private val context: Context
) {
    suspend operator fun invoke() {
        // Both branches call the same decoder, so the event type only changes which decoded value
        // the callback carries.
        val nsm = if (nsmType == NSMEventType.HOME) m_2.e("", "") else m_2.e("", "")
        val callback = NsmSendCallback(context, nsm)
        val cloudNsmIap = ThemeUtils.isPaid(context)
        val teamDebugInfo = TeamLiveDataHolder.liveData.getValue()
        // Owner means the team's ownerId equals the signed-in user's uid, and it is false when
        // there is no team data or no user.
        val isProUser = teamDebugInfo != null && teamDebugInfo.ownerId == AccountProvider.currentUser()?.uid

        val appFunctionsTableEnabled = AppConstants.isEnabled(context) && !isProUser
        if (!cloudNsmIap) {
            ErrorLogger.log(m_2.e("", ""))
            callback(IapSubscriptionState.FREE)
        } else if (appFunctionsTableEnabled) {

            // The team live data is read again here, and if it holds no team by now, FREE is
            // reported and the method returns without a request.
            val teamId = TeamLiveDataHolder.liveData.value?.id ?: run {
                ErrorLogger.log(m_2.e("", ""))
                callback(IapSubscriptionState.FREE)
                return
            }
            val request = TeamRequest(teamId, 5 )
            TeamCipher.sendRequest(request, TeamResponseCallback(context, callback))
        } else {
            ErrorLogger.log(m_2.e("", ""))
            // The application context is passed so the fallback holds no reference to a
            // shorter-lived context.
            NsmFallbackCallback(context.applicationContext, callback).run()
        }
    }
}
