package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.os.Bundle

/**
 * Screen-view events with extra parameters and a label: `(context, name, params, label)`. The label
 * is added to the parameters and the event goes to [ActivityNavigator].
 */
object DialogHelper {

    @JvmStatic
    fun show(context: Context?, name: String?, params: Bundle?, label: String?) {
        val bundle = if (params != null) Bundle(params) else Bundle()
        bundle.putString("label", label)
        ActivityNavigator.logEventWithParams(context, name, bundle)
    }

    @JvmStatic
    fun showDialog(context: Context?, name: String?, params: Bundle?, label: String?) = show(context, name, params, label)
}
