/*
 * Holds one toggle view under a root that is either a LinearLayout or a NestedScrollView, with the
 * choice carried by variant; content is a second name for toggleLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ToggleScrollBinding implements ViewBinding {
  // Selects the root type: 0 is a LinearLayout, anything else a NestedScrollView.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View toggleLayout;
  public final View content;

  public ToggleScrollBinding(int variant, @NonNull View toggleLayout,
      @NonNull ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.toggleLayout = toggleLayout;
    this.content = toggleLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The cast must match variant to the real root class; a mismatch, such as variant 0 on a
    // NestedScrollView root, throws ClassCastException.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (NestedScrollView) rootView;
    }
  }

}
