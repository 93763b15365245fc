/*
 * Debounced click listener that forwards each click to ColorfulAddActivity.handleNoNetwork with
 * the activity given to the constructor, so the handling itself happens there.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.util.DebouncedClickListener;

/** Click listener that hands the click to ColorfulAddActivity. */
public final class ColorfulAddClickListener2 extends DebouncedClickListener {

  public final ColorfulAddActivity activity;

  public ColorfulAddClickListener2(ColorfulAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    ColorfulAddActivity.handleNoNetwork(activity);
  }
}
