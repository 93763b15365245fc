package authenticator.two.factor.authentication.otp.ui.activity

import android.net.Uri
import authenticator.two.factor.authentication.otp.imports.parse.ParseFactory
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import strings.StringDecoder as m_2

class ScanActivityImport : DialogClickAction() {
    override fun onStartScan() = Unit

    override fun onScanSuccess() {
        stopScanning()
    }

    override fun onCancel() {
        finish()
    }

    override fun showMessage() {
        ActivityNavigator.navigate(this, m_2.e("", ""), "")
    }

    /** A scanned account goes to the import step: the import guide takes the list when it is back in front. */
    override fun onScanned(text: String) {
        val entries = ParseFactory.create(ParseFactory.ParserType.OTP).parse(Uri.parse(text))
        if (entries.isEmpty()) return scanNext()
        ThemeUtils.parsedList = entries.toMutableList()
        finish()
    }
}
