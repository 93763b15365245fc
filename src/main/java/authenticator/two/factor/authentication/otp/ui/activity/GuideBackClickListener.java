/*
 * Click listener for the guide's back control that passes every click from DebouncedClickListener
 * to the activity's handleExit.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.util.DebouncedClickListener;

public final class GuideBackClickListener extends DebouncedClickListener {
   public final FA2GuideActivity activity;

   public GuideBackClickListener(FA2GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      this.activity.handleExit();
   }
}
