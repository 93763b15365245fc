/*
 * On click, builds a text from two ConfigManager values and hands it to one of two ViewBindings
 * compose methods. It then calls the activity's onGalleryPermissionDenied.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import actions.ViewBindings;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.ConfigManager;
import app.util.DebouncedClickListener;

public final class GuideNextClickListener extends DebouncedClickListener {
   public final AddAccountActivity activity;

   public GuideNextClickListener(AddAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      // The compat flag picks composeEmail or composeEmailFallback, and both get the same two
      // arguments. The second argument joins decoded text, getText, more decoded text and
      // getValue, in that order.
      if (SupportHelper.isFlagSetCompat(this.activity)) {
         ViewBindings.composeEmail(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      } else {
         ViewBindings.composeEmailFallback(this.activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getText(this.activity) + StringDecoder.decode("", "") + ConfigManager.getInstance(this.activity).getValue(this.activity));
      }

      // Runs after either branch, so the compose call always happens first.
      this.activity.onGalleryPermissionDenied();
   }
}
