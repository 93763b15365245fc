/*
 * Dialog listener for the scan screen that, on cancel or on dismiss, posts ScanDelayRunnable to
 * the barcode view two seconds later. Cancel first starts an activity from an intent built with a
 * decoded action string; dismiss only schedules the runnable.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

import app.ui.dialog.DialogListener;
import strings.StringDecoder;

/** Scanner dismiss listener. */
public final class FA2ScannerDismissListener implements DialogListener {
  public final BaseScanActivity activity;

  public FA2ScannerDismissListener(BaseScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {
    BaseScanActivity a = activity;
    Intent intent = new Intent(StringDecoder.decode("", ""));
    a.startActivity(intent);
    a.barcodeView.postDelayed(new ScanDelayRunnable(a), 2000L);
  }

  @Override
  public final void onDismiss() {
    BaseScanActivity a = activity;
    a.barcodeView.postDelayed(new ScanDelayRunnable(a), 2000L);
  }
}
