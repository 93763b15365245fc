/*
 * Wraps a layout with a single label. bind finds the text view tv_label under the given root, and
 * the constructor stores it while exposing the root under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class LayoutPlanBBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Points at the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView label;

  public LayoutPlanBBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one required view, the labeled block either returns a binding or exits with id set
   * to tv_label. In that case the exception message names that view.
   */
  @NonNull
  public static LayoutPlanBBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LayoutPlanBBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
