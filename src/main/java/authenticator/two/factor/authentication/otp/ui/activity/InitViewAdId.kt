/*
 * Fetches the ad ID from DeviceIdProvider, saves it through BackupPreferences and logs it, but
 * only when ActivityUtils.readAdId returns an empty value.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DeviceIdProvider
import strings.StringDecoder as m_2
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun initViewAdId(scope: CoroutineScope, activity: MainActivity) {
    // A value that is already stored ends the call with no fetch, save or log.
    if (ActivityUtils.readAdId(activity).isNotEmpty()) {
        return
    }
    // Because async is awaited at once, the lookup runs in scope and this call suspends until it
    // ends; any failure is thrown at await.
    val value = scope.async {
        DeviceIdProvider.getAdId(activity)
    }.await()
    BackupPreferences.getInstance()
        .saveValue(activity, m_2.e("", ""), value)
    Logger.log("", "", StringBuilder(), value)
}
