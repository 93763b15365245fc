/*
 * Click listener on AddAccountActivity that adds an account directly when permission is held and
 * requests the permission otherwise. In both cases it then passes a built text to a ViewBindings
 * compose method.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import actions.ViewBindings;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import androidx.core.app.ActivityCompat;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.ConfigManager;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;

public final class PermissionClickListener extends DebouncedClickListener {
   public final AddAccountActivity activity;

   public PermissionClickListener(AddAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View v) {
      // With permission, onAddClick runs at once and no request is made.
      if (PermissionHelper.hasPermission(this.activity)) {
         this.activity.onAddClick();
      } else {
         // Request code 107 sets this request apart from the 108 used by
         // PermissionCheckClickListener. The timestamp is recorded right after the request is
         // issued.
         ActivityCompat.requestPermissions(this.activity, new String[]{StringDecoder.decode("", "")}, 107);
         PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
      }
      // Runs after either branch. The body joins decoded text, getText, decoded text and getValue,
      // in that order.
      if (SupportHelper.isFlagSetCompat(this.activity)) {
         ViewBindings.composeEmail(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      } else {
         ViewBindings.composeEmailFallback(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      }
   }
}
