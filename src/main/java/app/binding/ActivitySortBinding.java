/*
 * Holds typed references to a screen's views, which are a SwipeRecyclerView, a FrameLayout, a back
 * icon, a text view, a status bar spacer and a toolbar container. The views are passed in already
 * resolved through the constructor, and getRoot returns the top ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView rvAuthSort;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvDone;

  /**
   * Stores each argument as given, without checks. The binding does no lookup of its own, so the
   * caller must pass views from the same inflated tree.
   */
  public ActivitySortBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDone, @NonNull ImageView ivBack, @NonNull SwipeRecyclerView rvAuthSort, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.flDone = flDone;
    this.ivBack = ivBack;
    this.rvAuthSort = rvAuthSort;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
