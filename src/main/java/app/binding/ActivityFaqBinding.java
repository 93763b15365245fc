/*
 * Bundles the views of one screen: a toolbar with a close icon, a statusBar view, a contact text
 * and three numbered pairs of TextViews. All fields are final and filled once by the constructor,
 * and getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so only generic View calls, such as setting its height or visibility,
   * work without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvContactUs;

  /**
   * tvFaq1 to tvFaq3 pair by number with tvFaqAbout1 to tvFaqAbout3. All seven TextView parameters
   * share one type, so passing them out of order still compiles but wires the wrong views.
   */
  @NonNull
  public final TextView tvFaq1;

  @NonNull
  public final TextView tvFaq2;

  @NonNull
  public final TextView tvFaq3;

  @NonNull
  public final TextView tvFaqAbout1;

  @NonNull
  public final TextView tvFaqAbout2;

  @NonNull
  public final TextView tvFaqAbout3;

  public ActivityFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvContactUs, @NonNull TextView tvFaq1, @NonNull TextView tvFaq2, @NonNull TextView tvFaq3, @NonNull TextView tvFaqAbout1, @NonNull TextView tvFaqAbout2, @NonNull TextView tvFaqAbout3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvContactUs = tvContactUs;
    this.tvFaq1 = tvFaq1;
    this.tvFaq2 = tvFaq2;
    this.tvFaq3 = tvFaq3;
    this.tvFaqAbout1 = tvFaqAbout1;
    this.tvFaqAbout2 = tvFaqAbout2;
    this.tvFaqAbout3 = tvFaqAbout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
