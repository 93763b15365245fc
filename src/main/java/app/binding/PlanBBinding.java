/*
 * Wraps a single ConstraintLayout as a binding and exposes it under three field names, rootView,
 * planRoot and root, which all refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class PlanBBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout planRoot;

  @NonNull
  public final ConstraintLayout root;

  /**
   * The one argument fills all three fields, so there are no child views to pass.
   */
  public PlanBBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.planRoot = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
