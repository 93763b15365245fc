/*
 * Holds typed references to one screen's views so callers reach them through fields instead of
 * looking them up by id. The constructor only stores the views it is given, and getRoot, required
 * by ViewBinding, hands back the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DebugActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final View view1;

  @NonNull
  public final Toolbar toolbar;

  public DebugActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layout, @NonNull View view1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.view1 = view1;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root, never one of the three child views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
