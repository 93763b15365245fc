package authenticator.two.factor.authentication.otp.ui.activity

/**
 * The scanner screen under the import flow's names for its four actions: [onStartScan] is "enter
 * the key by hand", [onScanSuccess] "scan from a photo", [onCancel] the close and back keys, and
 * [showMessage] runs once the scanner is shown.
 */
abstract class DialogClickAction : BaseScanActivity() {
    abstract fun onStartScan()

    abstract fun onScanSuccess()

    abstract fun onCancel()

    abstract fun showMessage()

    final override fun onPermissionGranted() = onStartScan()

    final override fun onStorageDenied() = onScanSuccess()

    final override fun handleBackPress() = onCancel()

    final override fun initScanner() = showMessage()

    /** Stops the camera preview of the scanner. */
    fun stopScanning() {
        barcodeView.pause()
    }
}
