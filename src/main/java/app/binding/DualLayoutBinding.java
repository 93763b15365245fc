/*
 * Binds a logo image and two text views under a root whose concrete class is chosen at run time by
 * the variant flag. The constructor stores the caller's views as given, and getRoot casts the root
 * back to the class the flag names.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  // Selects the root type: 0 is a ConstraintLayout, anything else a FrameLayout.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  public DualLayoutBinding(@NonNull ViewGroup rootView, @NonNull ImageView logo,
      @NonNull TextView title1, @NonNull TextView title2, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.logo = logo;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The flag must agree with the real root; variant 0 with a FrameLayout root, for example,
    // makes this cast throw ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

}
