/*
 * Click listener that hides the old-user notice and then passes the SubscriptionData given at
 * construction to SupportHelper.addId.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.OldUserBinding;
import common.SubscriptionData;
import app.support.SupportHelper;
import app.util.DebouncedClickListener;

public final class OldUserClickListener extends DebouncedClickListener {
   public final OldUserActivity activity;
   /**
    * Fixed at construction, so each click reuses the same SubscriptionData object.
    */
   public final SubscriptionData subscriptionData;

   public OldUserClickListener(OldUserActivity activity, SubscriptionData subscriptionData) {
      this.activity = activity;
      this.subscriptionData = subscriptionData;
   }

   @Override
   public final void onDebouncedClick(View view) {
      ((OldUserBinding)this.activity.binding).noticeLayout.root.setVisibility(View.GONE);
      SupportHelper.addId(this.activity, this.subscriptionData);
   }
}
