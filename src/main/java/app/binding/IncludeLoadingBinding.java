/*
 * Wraps a loading block whose root is a ConstraintLayout. bind looks up ll_loading, nsv_loading
 * and tv_loading, in that order, under a view the caller already has, then passes them to the
 * constructor, which stores them. If any of them is absent, bind throws with the name of the first
 * missing id, and later ids are not checked. getRoot and root both give back the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class IncludeLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NestedScrollView nsvLoading;

  @NonNull
  public final TextView tvLoading;

  public IncludeLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llLoading, @NonNull NestedScrollView nsvLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    // root is an alias of rootView; both name the same ConstraintLayout.
    this.root = rootView;
    this.llLoading = llLoading;
    this.nsvLoading = nsvLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the view that was not found, so the message below
    // names it.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.nsv_loading;
      NestedScrollView nsvLoading = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new IncludeLoadingBinding((ConstraintLayout) rootView, llLoading, nsvLoading, tvLoading);
    }
    // Converts the numeric id to a readable name, such as package:id/tv_loading, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
