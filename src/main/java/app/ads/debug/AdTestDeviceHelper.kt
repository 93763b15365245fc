/*
 * Sets this device up for test ads in the Google Mobile Ads SDK, and sends ad log messages and
 * errors to Logcat and to optional handlers held in debugLogger; callers set those handlers before
 * logging.
 */
package app.ads.debug

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.support.DebugConfig
import app.support.LogHandlerHolder
import app.support.MD5Utils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdTestDeviceHelper {

    val debugLogger = LogHandlerHolder()

    /**
     * Registers this device as an ad test device, using the upper-cased MD5 of its Android ID.
     */
    fun setTestDeviceFromAndroidId(context: Context) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The upper-cased hash becomes the only test device ID in the configuration.
        val ids = listOf(MD5Utils.getMD5(androidId).uppercase())
        val configuration = RequestConfiguration.Builder()
            .setPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT)
            .setTestDeviceIds(ids.toMutableList())
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    fun log(context: Context?, msg: String) {
        if (DebugConfig.useLogcat)
            Log.e("ad_log", msg)

        context?.let {
            // Runs only when both the context and the message handler are non-null; Logcat output
            // does not depend on context.
            debugLogger.message?.invoke(context, msg)
        }
    }

    fun logError(context: Context, e: Throwable) {
        e.printStackTrace()
        // The stack trace always prints, even when no error handler is set.
        debugLogger.messageError?.let {
            it.invoke(context, e)
        }
    }
}
