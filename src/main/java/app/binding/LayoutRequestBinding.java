/*
 * Binds a request layout: bind finds an inner ConstraintLayout and a text view by ID below the
 * given root, and the constructor keeps both next to the root.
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

public final class LayoutRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the root by its own ID, cl_request, and held apart from rootView rather than
   * aliasing it.
   */
  @NonNull
  public final ConstraintLayout clRequest;

  @NonNull
  public final TextView tvRequest;

  public LayoutRequestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRequest, @NonNull TextView tvRequest) {
    this.rootView = rootView;
    this.clRequest = clRequest;
    this.tvRequest = tvRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * cl_request is checked before tv_request, so if both are absent the exception names cl_request.
   * A root that is not a ConstraintLayout fails at the cast.
   */
  @NonNull
  public static LayoutRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_request;
      ConstraintLayout clRequest = ViewBindings.findChildViewById(rootView, id);
      if (clRequest == null) {
        break missingId;
      }

      id = R.id.tv_request;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      return new LayoutRequestBinding((ConstraintLayout) rootView, clRequest, tvRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
