/*
 * Binds the password tab's screen so callers can drive search, the count label, the add control,
 * and the switch between list, empty state and no-result state. inflate builds the
 * fragment_password tree and passes it to bind. bind resolves six children in order, wrapping the
 * included no-result block in its own nested binding, and throws naming the first id it cannot
 * find. All six are required, so the screen cannot be bound with any state view left out.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** The vault tab (new layout): search box, password count, add button, no-result and empty states, the list. */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shares the et_search id with the code list pages; the lookup is scoped to this root, so there
   * is no clash.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView addButton;

  /**
   * Held as a nested NoSearchResultBinding built from the included view, rather than as a raw
   * View.
   */
  @NonNull
  public final NoSearchResultBinding noResults;

  /**
   * A plain LinearLayout here, whereas the deleted-item pages reach their empty state through an
   * EmptyLayoutBinding.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput, @NonNull TextView countText, @NonNull ImageView addButton, @NonNull NoSearchResultBinding noResults, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.countText = countText;
    this.addButton = addButton;
    this.noResults = noResults;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tv_password_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.iv_add_password;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.layout_no_search_result;
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found. A failure in a later lookup
      // discards it and reports the later id.
      NoSearchResultBinding noResults = NoSearchResultBinding.bind(noResultsView);

      id = R.id.ll_password_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_password;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other top element makes this throw
      // ClassCastException.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, searchInput, countText, addButton, noResults, emptyLayout, recyclerView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
