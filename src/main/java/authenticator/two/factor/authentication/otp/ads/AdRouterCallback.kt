package authenticator.two.factor.authentication.otp.ads

import android.app.Application
import android.content.Context
import app.bridge.PluginHost

/**
 * What the Flutter bridge asks the app about ad placements: the key stored for a placement,
 * whether its ad is ready, load it, and reset. It is the bridge's [PluginHost] under the names
 * the ad router gives its calls.
 */
interface AdRouterCallback : PluginHost {
    fun resolveKey(app: Application, placementId: String): String

    fun isReady(context: Context, placementKey: String): Boolean

    fun loadAd(app: Application, placementKey: String)

    fun onReset()

    override fun getString(application: Application?, key: String): String =
        if (application == null) "" else resolveKey(application, key)

    override fun isAvailable(context: Context, key: String): Boolean = isReady(context, key)

    override fun open(application: Application, key: String) = loadAd(application, key)

    override fun close() = onReset()
}
