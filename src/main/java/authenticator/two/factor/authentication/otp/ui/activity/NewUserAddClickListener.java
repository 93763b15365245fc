/*
 * Add click for new users: records a page open and two pending strings, then takes one of three
 * paths. These are an auto-time dialog, a sign-in start, or the subscription page.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import actions.ViewBindings;
import app.dialog.DialogManager;
import feature.FeatureChecker;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.DebouncedClickListener;
import app.util.SubscriptionRouter;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.R;

public final class NewUserAddClickListener extends DebouncedClickListener {
   public final NewUserActivity activity;

   public NewUserAddClickListener(NewUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      ViewBindings.openPage(this.activity, StringDecoder.decode("", ""), null);
      // pendingTitle and pendingMessage are static and are set on every click, before any branch
      // is chosen.
      ViewBindings.pendingTitle = StringDecoder.decode("", "");
      ViewBindings.pendingMessage = StringDecoder.decode("", "");
      // The auto-time check runs first, so when it reports true the feature and network checks are
      // skipped.
      if (DialogManager.isAutoTimeDisabled(this.activity)) {
         DialogManager.showAutoTimeDialog(this.activity, StringDecoder.decode("", ""), null);
      } else if (FeatureChecker.isFeatureAvailable(this.activity)) {
         if (AndroidUtils.hasInternet(this.activity)) {
            // Request code 36865 tags the sign-in result for the activity's onActivityResult.
            // trackError runs only after the intent is launched.
            this.activity.startActivityForResult(this.activity.signInClient.getSignInIntent(), 36865);
            this.activity.trackError(StringDecoder.decode("", ""));
         } else {
            // Without a connection the sign-in does not start and only a toast appears.
            ToastHelper.showToast(this.activity, this.activity.getString(R.string.network_unavailable), StringDecoder.decode("", ""), true);
         }
      } else {
         // Reached only when isFeatureAvailable reports false.
         SubscriptionRouter.openSubscription(this.activity);
      }
   }
}
