/*
 * Skip click on the guide: marks the activity as loading and then asks it to show its content.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.util.DebouncedClickListener;

public final class GuideSkipClickListener extends DebouncedClickListener {
   public final FA2GuideActivity activity;

   public GuideSkipClickListener(FA2GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      // Set before showContent, so the flag already reads true inside that call.
      this.activity.loading = true;
      FA2GuideActivity.showContent(this.activity);
   }
}
