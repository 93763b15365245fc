package authenticator.two.factor.authentication.otp.util

import android.content.Context
import app.util.ToastHelper

/**
 * The short message the screens show after an action (saved, moved, failed): the app's custom
 * toast of [ToastHelper], with its type and whether it shows the icon.
 */
object DialogUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: String?, type: String, showIcon: Boolean) {
        if (context == null) return
        ToastHelper.showToast(context, message ?: "", type, showIcon)
    }

    @JvmStatic
    fun showTip(context: Context?, message: String?, type: String, showIcon: Boolean) =
        showMessage(context, message, type, showIcon)

    @JvmStatic
    fun show(context: Context?, message: String?, type: String, showIcon: Boolean) =
        showMessage(context, message, type, showIcon)

    @JvmStatic
    fun showDialog(context: Context?, message: String?, type: String, showIcon: Boolean) =
        showMessage(context, message, type, showIcon)

    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, type: String, showIcon: Boolean) =
        showMessage(context, message, type, showIcon)

    /** The message in the default style, with the icon. */
    @JvmStatic
    fun show(context: Context?, message: String?) = showMessage(context, message, "", true)
}
