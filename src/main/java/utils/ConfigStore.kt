package utils

import android.content.Context
import app.util.RegionUtils
import remote.RemoteConfigValues
import strings.StringDecoder

/**
 * Remote settings of the 2FA guide screen: the guide list (JSON, fetched with the remote config
 * under a hidden key; empty until fetched) and the user's region, which picks a label there.
 */
class ConfigStore private constructor(private val context: Context) {

    /** The guide list as JSON; "" when the remote config has none (as Remote Config answers). */
    fun getGuideJson(): String? =
        RemoteConfigValues.getString(context, StringDecoder.decode("", ""))

    companion object {
        @Volatile
        private var instance: ConfigStore? = null

        @JvmStatic
        fun getInstance(context: Context): ConfigStore =
            instance ?: synchronized(this) {
                instance ?: ConfigStore(context.applicationContext ?: context).also { instance = it }
            }

        /** The user's region (country of the default locale, upper case). */
        @JvmStatic
        fun getRegion(context: Context): String = RegionUtils.getRegion()
    }
}
