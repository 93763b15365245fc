package app.referrer

import android.content.Context
import app.navigation.Navigator
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerCallback(
    private val client: InstallReferrerClient,
    private val context: Context,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val raw = client.installReferrer.installReferrer.orEmpty()
                Navigator.handleReferrer(context, raw)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // The connection is closed whatever the setup result was.
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() = Unit
}
