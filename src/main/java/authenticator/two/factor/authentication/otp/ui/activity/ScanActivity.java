/*
 * Scan screen variant whose only work is in initScanner, which uses a flag check to choose between
 * CommonUtils.startScan and startScanAlt, passing a decoded key and null. The permission and
 * storage callbacks do nothing, and Back just finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.support.SupportHelper;

import common.CommonUtils;

import strings.StringDecoder;

public class ScanActivity extends BaseScanActivity {
    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final void initScanner() {
        if (!SupportHelper.isFlagSetCompat(this)) {
            CommonUtils.startScan(this, StringDecoder.decode("", ""), null);
        } else {
            CommonUtils.startScanAlt(this, StringDecoder.decode("", ""), null);

        }
    }

    @Override
    public final void onStorageDenied() {

    }
    @Override
    public final void handleBackPress() {
        finish();

    }
}
