/*
 * Observes a Boolean state for OldUserActivity. On each change it sets the visibility of the ad
 * container, placeholder, spacer and tip, then refreshes the UI.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.OldUserBinding;
import listeners.ChangeListener;
import strings.StringDecoder;
import app.util.AppLogger;
import viewutil.ObjectFormatter;

public final class OldUserStateObserver implements ChangeListener, androidx.lifecycle.Observer<Object> {
   public final OldUserActivity activity;

   public OldUserStateObserver(OldUserActivity activity) {
      this.activity = activity;
   }

   // Hides the ad views when the state is true, shows them otherwise
   @Override
   public final void onChanged(Object o) {
      // The value must be a Boolean: another type fails the cast, and null fails when it is
      // unboxed at the if.
      Boolean state = (Boolean) o;
      // The decoded result is discarded; only the call itself runs, before AppLogger.initAds.
      StringDecoder.decode("", "");
      AppLogger.initAds();
      View[] views;
      if (state) {
         views = new View[]{((OldUserBinding)this.activity.binding).adContainer, ((OldUserBinding)this.activity.binding).adPlaceholder, ((OldUserBinding)this.activity.binding).adSpace};
         // 8 is the value of View.GONE, the same state adTip receives directly.
         ObjectFormatter.setViewsVisibility(this.activity, 8, views);
         ((OldUserBinding)this.activity.binding).adTip.setVisibility(View.GONE);
      } else {
         views = new View[]{((OldUserBinding)this.activity.binding).adContainer, ((OldUserBinding)this.activity.binding).adPlaceholder, ((OldUserBinding)this.activity.binding).adSpace};
         // 0 is the value of View.VISIBLE, matching the adTip line below.
         ObjectFormatter.setViewsVisibility(this.activity, 0, views);
         ((OldUserBinding)this.activity.binding).adTip.setVisibility(View.VISIBLE);
      }

      // Runs after either branch, once all visibility changes are applied.
      this.activity.refreshUi();
   }
}
