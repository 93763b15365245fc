/*
 * Holds typed references to a layout with a ConstraintLayout root, a second ConstraintLayout, a
 * rounded image view from the app's view package and a text view. The constructor stores them as
 * given, and getRoot returns the outer root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

public final class Fa2GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout argument, not an alias of rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundRectImageView ivAppIcon;

  @NonNull
  public final TextView tvProvider;

  /**
   * The two ConstraintLayout parameters have the same type, so swapping them compiles but swaps
   * which layout getRoot returns.
   */
  public Fa2GuideBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull RoundRectImageView ivAppIcon, @NonNull TextView tvProvider) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivAppIcon = ivAppIcon;
    this.tvProvider = tvProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
