package network

import android.content.Context

/** Whether the device is online, asked through the shared instance. */
class NetworkChecker private constructor() {

    fun isOnline(context: Context): Boolean = ConnectivityUtils.isOnline(context)

    companion object {
        private val instance = NetworkChecker()

        @JvmStatic
        fun getInstance(): NetworkChecker = instance
    }
}
