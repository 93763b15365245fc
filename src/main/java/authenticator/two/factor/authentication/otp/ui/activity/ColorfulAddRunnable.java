/*
 * Runnable that ends the loading state of a ColorfulAddActivity: it hides the skeleton first and
 * then shows the no-results view.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

public final class ColorfulAddRunnable implements Runnable {
   public final ColorfulAddActivity activity;

   public ColorfulAddRunnable(ColorfulAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.hideSkeleton();
      ColorfulAddActivity.showNoResultsView(this.activity);
   }
}
