/*
 * Banner callback for the old-user screen: a result swaps the placeholder for the ad container and
 * shows a banner in it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.BannerAdHelper;
import app.binding.OldUserBinding;
import app.bridge.ValueListener;
import android.view.View;

public final class OldUserAdCallback implements ValueListener {
   public final OldUserActivity activity;

   public OldUserAdCallback(OldUserActivity activity) {
      this.activity = activity;
   }

   /**
    * A cancel changes nothing, so the placeholder stays visible.
    */
   @Override
   public final void onCancel() {
   }

   @Override
   public final void onResult(String v) {
      ((OldUserBinding)this.activity.binding).adPlaceholder.setVisibility(View.GONE);
      ((OldUserBinding)this.activity.binding).adContainer.setVisibility(View.VISIBLE);
      // The container is made visible before showBanner is called with the value from onResult.
      BannerAdHelper.showBanner(this.activity, ((OldUserBinding)this.activity.binding).adContainer, v);
   }
}
