package app.handlers

import android.content.Context
import network.ConnectivityUtils

/** Whether the device is online now, for the update check. */
class NetworkChecker(private val context: Context) {

    val isConnected: Boolean
        get() = ConnectivityUtils.isOnline(context)

    fun isAvailable(): Boolean = isConnected
}
