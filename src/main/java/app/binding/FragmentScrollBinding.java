/*
 * Binds a layout whose root is a NestedScrollView with one required child, the scroll indicator
 * view. inflate builds fragment_scroll and hands it to bind. bind finds v_scroll_indicator below
 * the root or throws with its resource name.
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

public final class FragmentScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as plain View, so the layout may use any view class for it and the binding will still
   * accept it.
   */
  @NonNull
  public final View scrollIndicator;

  public FragmentScrollBinding(@NonNull NestedScrollView rootView, @NonNull View scrollIndicator) {
    this.rootView = rootView;
    this.scrollIndicator = scrollIndicator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_scroll_indicator;
      View scrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicator == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; any other top element throws
      // ClassCastException here.
      return new FragmentScrollBinding((NestedScrollView) rootView, scrollIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
