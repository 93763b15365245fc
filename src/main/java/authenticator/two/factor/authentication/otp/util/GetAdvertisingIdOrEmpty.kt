package authenticator.two.factor.authentication.otp.util

import app.util.AppLogger
import android.app.Activity

import strings.StringDecoder as m_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Returns the advertising ID, or an empty string if it cannot be read
suspend fun getAdvertisingId(activity: Activity): String = withContext(Dispatchers.IO) {
    try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
        val id = adInfo.id ?: ""
        AppLogger.log(m_2.e("", "") + id)
        id
    } catch (e: Exception) {
        AppLogger.log(m_2.e("", "") + e.message)
        ""
    }
}
