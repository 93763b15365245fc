/*
 * Holds a FrameLayout root and one TextView. bind finds that TextView under the root by the
 * tv_number id and stores it, and throws with the id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class IncreasingNumberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field name differs from the layout id: this view is looked up as tv_number.
   */
  @NonNull
  public final TextView numberText;

  public IncreasingNumberBinding(@NonNull FrameLayout rootView, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncreasingNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or the cast fails with ClassCastException.
      return new IncreasingNumberBinding((FrameLayout) rootView, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
