/*
 * Add-account screen variant in which the manual hook and isActivityAlive just finish the
 * activity. The gallery, storage and scan hooks each set ActivityNavigator.actionSource and show
 * an ad through AdHelper with their own callback object, with no connectivity check.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

public class BlueWhiteAddActivityOldUser extends AddAccountActivity {

    /**
     * Finishing returns to whatever screen lies below in the back stack.
     */
    @Override
    public final void onManualPermissionDenied() {
        finish();
    }

    @Override
    public final void onGalleryPermissionDenied() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        ManualEntryCallback callback = new ManualEntryCallback(this, 0);
        AdHelper.showAd(this, callback);
    }

    @Override
    public final void onStoragePermissionDenied() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        PhotoResultCallback callback = new PhotoResultCallback(this, 0);
        AdHelper.showAd(this, callback);
    }

    @Override
    public final void onScanPermissionDenied() {
        ActivityNavigator.actionSource = StringDecoder.decode("", "");
        ScanCallback callback = new ScanCallback(this, 0);
        AdHelper.showAd(this, callback);
    }

    @Override
    public final void isActivityAlive() {
        finish();
    }
}
