package authenticator.two.factor.authentication.otp.util

import android.view.View
import app.util.KeyboardUtils

/**
 * What the main screen is in the middle of: while an import or a scan runs, it shows no prompt
 * (lock guide, rate, holiday) over it.
 */
object UiState {
    @JvmField
    var isImporting = false

    @JvmField
    var isScanning = false

    @JvmStatic
    fun hideKeyboard(view: View?) {
        KeyboardUtils.hideKeyboard(view)
    }
}
