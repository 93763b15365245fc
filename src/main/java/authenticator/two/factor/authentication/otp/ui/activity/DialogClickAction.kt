package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent

/**
 * The scanner screen whose four actions the screens below name in their own ways (each file was
 * decompiled on its own): "enter the key by hand" is [onStartScan] / [requestCameraAccess], "scan
 * from a photo" [onScanSuccess] / [requestCameraAccessOnResume], the close and back keys
 * [onCancel] / [closeScreen], and the step once the scanner is shown [showMessage] / [openHelp].
 * A screen overrides the names it uses; the others do nothing.
 */
abstract class DialogClickAction : BaseScanActivity() {
    open fun onStartScan() {}

    open fun onScanSuccess() {}

    open fun onCancel() {}

    open fun showMessage() {}

    open fun requestCameraAccess() {}

    open fun requestCameraAccessOnResume() {}

    open fun closeScreen() {}

    open fun openHelp() {}

    final override fun onPermissionGranted() {
        onStartScan()
        requestCameraAccess()
    }

    final override fun onStorageDenied() {
        onScanSuccess()
        requestCameraAccessOnResume()
    }

    final override fun handleBackPress() {
        onCancel()
        closeScreen()
    }

    final override fun initScanner() {
        showMessage()
        openHelp()
    }

    /** Stops the camera preview of the scanner. */
    fun stopScanning() {
        barcodeView.pause()
    }

    /** Opens the photo picker, which reads a QR code from a picture. */
    fun openScanner() {
        startActivity(Intent(this, PictureSelectorActivity::class.java))
    }
}
