/*
 * Holds typed references for a screen whose root is a ConstraintLayout. Two of its members are
 * other binding objects rather than views, so callers reach the views of those nested layouts
 * through those bindings. The constructor stores its arguments, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DebugLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layout;

  /**
   * A binding object, not a View: its own fields and getRoot give the nested layout's views.
   */
  @NonNull
  public final NoWifiBinding noWifi;

  @NonNull
  public final LottieTitleBinding progress;

  public DebugLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layout, @NonNull NoWifiBinding noWifi, @NonNull LottieTitleBinding progress) {
    this.rootView = rootView;
    this.layout = layout;
    this.noWifi = noWifi;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
