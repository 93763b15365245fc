/*
 * Binds an empty-state block. bind finds the btn_empty_action TextView and the empty_container
 * FrameLayout under a given ConstraintLayout root, then stores them through the constructor. The
 * first id that is not found makes bind throw with that id's resource name, and the remaining
 * lookup is skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class IncludeEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnEmptyAction;

  @NonNull
  public final FrameLayout emptyContainer;

  public IncludeEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEmptyAction, @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    // root and rootView are the same object, so either field reaches the outer ConstraintLayout.
    this.root = rootView;
    this.btnEmptyAction = btnEmptyAction;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btn_empty_action;
      TextView btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; otherwise
      // ClassCastException is raised instead.
      return new IncludeEmptyBinding((ConstraintLayout) rootView, btnEmptyAction, emptyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
