package config

import remote.RemoteConfigValues

/** The fetched remote config values, read by key; the default when the value is not set. */
object ConfigStore {

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        val value = RemoteConfigValues.getString(null, key)
        return if (value.isNullOrEmpty()) defaultValue else value
    }
}
