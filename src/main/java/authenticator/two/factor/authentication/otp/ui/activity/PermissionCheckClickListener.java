/*
 * Click listener on AddAccountActivity that either reports a storage-check outcome or schedules a
 * permission request. In both cases it then hands a built text to one of two ViewBindings compose
 * methods.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.os.Build;
import android.view.View;

import actions.ViewBindings;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import androidx.core.app.ActivityCompat;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.ConfigManager;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;

public final class PermissionCheckClickListener extends DebouncedClickListener {
   public final AddAccountActivity activity;

   public PermissionCheckClickListener(AddAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      // API level 33 and above uses the read-images check and older levels use the
      // read-external-storage check. A true result goes straight to onStoragePermissionDenied.
      if (Build.VERSION.SDK_INT >= 33 ? PermissionChecker.isCheckReadImages(this.activity) : PermissionChecker.isCheckReadExternalStorage(this.activity)) {
         this.activity.onStoragePermissionDenied();
      } else {
         // The request runs 500 ms later on the activity's handler, so the compose call below
         // always happens first.
         this.activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               // The permission name comes from PermissionHelper, and request code 108 identifies
               // the result in onRequestPermissionsResult.
               ActivityCompat.requestPermissions(PermissionCheckClickListener.this.activity, new String[]{PermissionHelper.getPermissionString(PermissionCheckClickListener.this.activity)}, 108);
               // This is a static field, so the time is shared by all PermissionRequireDialog
               // uses. It is set when the delayed request runs, not at click time.
               PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
            }
         }, 500L);
      }

      // The compat flag selects composeEmail or composeEmailFallback, with identical arguments, as
      // in the other add-account listeners.
      if (SupportHelper.isFlagSetCompat(this.activity)) {
         ViewBindings.composeEmail(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      } else {
         ViewBindings.composeEmailFallback(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      }

   }
}
