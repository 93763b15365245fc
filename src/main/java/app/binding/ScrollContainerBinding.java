/*
 * Wraps one scrolling layout and keeps the caller-chosen variant number, so code that handles
 * several layouts of the same shape can branch on which one it holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ScrollContainerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * rootView and scrollView are separate parameters; when the scroll view is itself the layout
   * root, the caller can pass the same NestedScrollView for both.
   */
  public ScrollContainerBinding(int variant, @NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.variant = variant;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
