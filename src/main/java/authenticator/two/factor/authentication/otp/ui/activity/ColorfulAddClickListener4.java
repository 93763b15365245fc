/*
 * Handles a debounced tap on the colorful add screen. It first reports a message through
 * ViewBindings and then checks read access to images. With access it shows an ad through AdHelper
 * and uses a StageEventTracker as the follow-up. Without access it asks the system for the
 * permission and stores the request time on PermissionRequireDialog.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import common.ViewBindings;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;

import com.luck.picture.lib.permissions.PermissionChecker;

public final class ColorfulAddClickListener4 extends DebouncedClickListener {
    public final ColorfulAddActivity activity;

    public ColorfulAddClickListener4(ColorfulAddActivity colorfulAddActivity) {
        this.activity = colorfulAddActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String decode = StringDecoder.decode("", "");
        int mode = ColorfulAddActivity.DEFAULT_MODE;
        ColorfulAddActivity permissionManager2 = this.activity;
        permissionManager2.getClass();
        ViewBindings.showMessage(permissionManager2, StringDecoder.decode("", ""), decode);
        ViewBindings.lastValue = StringDecoder.decode("", "");
        // Android 13 and later checks the image media permission instead of external storage
        boolean checkReadImages = Build.VERSION.SDK_INT >= 33 ? PermissionChecker.isCheckReadImages(permissionManager2) : PermissionChecker.isCheckReadExternalStorage(permissionManager2);
        if (checkReadImages) {
            // Returning here skips the permission request, so the PermissionRequireDialog
            // timestamp is only updated when a request is actually made.
            AdHelper.showAd(permissionManager2, new StageEventTracker(this, 0));
            return;
        }
        // Request code 108 identifies this request when the activity receives the permission
        // result, and PermissionHelper supplies the single permission string.
        ActivityCompat.requestPermissions(permissionManager2, new String[]{PermissionHelper.getPermissionString(permissionManager2)}, 108);
        PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
    }
}
