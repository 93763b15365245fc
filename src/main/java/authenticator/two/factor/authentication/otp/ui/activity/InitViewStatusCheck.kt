/*
 * After 300 ms, shows a long status message on the activity and tells it whether a stored flag
 * differs from 5.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.widget.Toast
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import strings.StringDecoder as m_2
import kotlinx.coroutines.delay

suspend fun initViewStatusCheck(activity: MainActivity) {
    delay(300)
    val isShown = BackupPreferences.getInstance().readFlag(activity, 0, m_2.e("", "")) != 5
    // Readiness is checked after the delay, because the activity may have changed state while this
    // call was suspended.
    if (activity.isActivityReady()) {
        activity.showStatusMessage(Toast.LENGTH_LONG, m_2.e("", ""), isShown)
    }
}
