package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.util.ActivityNavigator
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
}
