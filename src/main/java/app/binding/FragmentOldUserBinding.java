/*
 * Binds the code list page built on fragment_old_user: a search field and an OpenMenuRecyclerView
 * under a ConstraintLayout root. It mirrors the new-user binding id for id; only the layout file
 * and the list's class differ. inflate passes the new root to bind, which resolves et_search, then
 * rv_auth, and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.OpenMenuRecyclerView;

public final class FragmentOldUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * Must be an OpenMenuRecyclerView or a subclass. The same id in the new-user layout holds a
   * SwipeRecyclerView, so binding the wrong layout with this class fails at this lookup.
   */
  @NonNull
  public final OpenMenuRecyclerView recyclerView;

  public FragmentOldUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull OpenMenuRecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_old_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Looked up after et_search, so if both are missing the exception names et_search, not
      // rv_auth.
      id = R.id.rv_auth;
      OpenMenuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different top element throws
      // ClassCastException.
      return new FragmentOldUserBinding((ConstraintLayout) rootView, searchInput, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
