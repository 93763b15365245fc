package authenticator.two.factor.authentication.otp.ui.activity;

/** Starts scanning again a moment after a dialog over the scanner has gone. */
public final class ScanDelayRunnable implements Runnable {
    public final BaseScanActivity activity;

    public ScanDelayRunnable(BaseScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed() && activity.barcodeView != null) {
            activity.barcodeView.resume();
        }
    }
}
