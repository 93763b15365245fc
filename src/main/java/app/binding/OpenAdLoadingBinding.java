/*
 * Binds a loading screen made of one image and a status-bar spacer under a ConstraintLayout.
 * inflate creates the layout detached and calls bind, which looks up each required child by id in
 * a fixed order. The first id that is not found ends the search and is reported by resource name
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class OpenAdLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final View statusBarView;

  public OpenAdLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is not attached and the layout_
    // attributes on its XML root get no parent to apply to.
    return bind(inflater.inflate(R.layout.activity_open_ad_loading, null, false));
  }

  @NonNull
  public static OpenAdLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the id names the view that was
    // missing; the success path returns from inside the block.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new OpenAdLoadingBinding((ConstraintLayout) rootView, ivLoading, statusBarView);
    }
    // getResourceName gives the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/status_bar_view" when only the spacer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
