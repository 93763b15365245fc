/*
 * Exposes the FrameLayout inside the home layout that callers fill with another page, alongside
 * the FrameLayout root. inflate builds the tree and hands it to bind, which needs only
 * fl_home_container and throws naming it when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** The codes tab: the box that holds the new or the older users' page. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * findChildViewById searches only beneath the root, so this is always a frame nested inside
   * rootView, never rootView itself.
   */
  @NonNull
  public final FrameLayout container;

  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_home_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both the root and the container are FrameLayouts, but only the root goes through this
      // cast; a different top element throws ClassCastException.
      return new FragmentHomeBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
