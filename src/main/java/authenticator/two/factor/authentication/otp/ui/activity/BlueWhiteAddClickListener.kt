package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.DebouncedClickListener

/** The three options of the add screen: [kind] 0 scan a QR code, 1 a QR code from a photo, 2 enter the key by hand. */
class BlueWhiteAddClickListener(private val activity: BlueWhiteAddActivity, private val kind: Int) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        when (kind) {
            0 -> activity.showAdThenScanner()
            1 -> activity.showAdThenPicker()
            else -> activity.openManualAdd()
        }
    }
}
