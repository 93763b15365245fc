package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Firebase Remote Config values by key; [default] when the value is empty or Firebase is not set up. */
object RemoteValues {
    @JvmStatic
    fun getString(key: String, default: String): String {
        val value = try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: IllegalStateException) {
            ""
        }
        return value.ifEmpty { default }
    }
}
