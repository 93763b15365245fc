/*
 * Builds the vault tab binding by inflating its layout and resolving the search box, the no-result
 * include and the list by id. Both inflate overloads end in bind, and bind turns the include into
 * a NoSearchResultBinding. The first missing id raises a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** The vault tab (older layout): search box, no-result state, the list. */
public final class PasswordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final NoSearchResultBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  public PasswordFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull NoSearchResultBinding emptyState, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so root stays
    // the inflated view rather than the parent; parent must not be null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_password_168, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it holds the first id that was not
    // found.
    missingId: {
      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.layout_no_search_result;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // NoSearchResultBinding.bind casts the found view to ConstraintLayout, so the included
      // layout's root must be one, or this throws ClassCastException.
      NoSearchResultBinding emptyState = NoSearchResultBinding.bind(emptyStateView);

      // The lookup order is et_search, layout_no_search_result, rv_password; if, say, only
      // rv_password is missing, the first two steps pass and the message ends in id/rv_password.
      id = R.id.rv_password;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PasswordFragmentBinding((ConstraintLayout) rootView, searchInput, emptyState, recyclerView);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
