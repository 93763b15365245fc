/*
 * Pairs a root ConstraintLayout with a second ConstraintLayout reference, both passed in by the
 * caller; getRoot returns rootView, while layoutRoot is exposed for direct use.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DoubleConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  public DoubleConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
