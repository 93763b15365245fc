/*
 * Holds a ConstraintLayout root, exposed both as rootView and as root, together with a FrameLayout
 * and two TextViews. The constructor stores what it is given, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * A FrameLayout despite the ll prefix, so callers must treat it as one.
   */
  @NonNull
  public final FrameLayout llIndicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  public ItemCategoryTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout llIndicator, @NonNull TextView label, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.llIndicator = llIndicator;
    this.label = label;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
