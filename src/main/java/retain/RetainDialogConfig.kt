package retain

import android.content.Context
import app.util.ConfigManager
import strings.StringDecoder

/** Whether the retain offer is switched on (a remote setting, off when it is not set). */
object RetainDialogConfig {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = ConfigManager.getBoolean(context, StringDecoder.decode("", ""), false)
}
