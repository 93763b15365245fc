/*
 * Start click on the guide: unless the activity shows a prompt first, it opens one of two
 * add-account activities, chosen by the compat flag.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import app.support.SupportHelper;
import app.util.DebouncedClickListener;

public final class GuideStartClickListener extends DebouncedClickListener {
   public final FA2GuideActivity activity;

   public GuideStartClickListener(FA2GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      // If showPromptIfNeeded returns true, a prompt has taken over and no activity starts on that
      // click.
      if (!FA2GuideActivity.showPromptIfNeeded(this.activity, true)) {
         // A true flag starts the OldUser variant and a false flag the NewUser variant.
         if (SupportHelper.isFlagSetCompat(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, BlueWhiteAddActivityOldUser.class));
         } else {
            this.activity.startActivity(new Intent(this.activity, BlueWhiteAddActivityNewUser.class));
         }
      }

   }
}
