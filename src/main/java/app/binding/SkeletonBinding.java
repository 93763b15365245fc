/*
 * Binds a skeleton layout whose root is itself the skeleton container, so bind needs no child
 * lookups and only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class SkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout skeletonLayout;

  public SkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // skeletonLayout and rootView are the same object; changes made through either field affect
    // the same view.
    this.skeletonLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a LinearLayout; no missing-view check is needed
    // because no child views are looked up.
    return new SkeletonBinding((LinearLayout) rootView);
  }
}
