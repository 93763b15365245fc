/*
 * Scroll listener that sets the guide adapter's animated flag from the vertical direction of each
 * RecyclerView scroll.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter;

public final class ColorfulScrollListener extends RecyclerView.OnScrollListener {
   public final ColorfulAddActivity activity;

   public ColorfulScrollListener(ColorfulAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Fa2GuideAdapter adapter = this.activity.guideAdapter;
      if (adapter != null) {
         // Scrolling toward the end of the list (positive dy) turns animation off and scrolling
         // back (negative dy) turns it on. A dy of 0 keeps the last value, and a null adapter is
         // skipped.
         if (dy > 0) {
            adapter.animated = false;
         } else if (dy < 0) {
            adapter.animated = true;
         }
      }

   }
}
