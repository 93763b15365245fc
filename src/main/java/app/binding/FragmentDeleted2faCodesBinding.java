/*
 * Wraps the deleted2fa_codes page so callers get its list and its empty-state block as typed
 * fields. bind first requires the empty_layout child and wraps it in a nested EmptyLayoutBinding,
 * then requires the rv_deleted RecyclerView. inflate builds the tree from the page's own layout
 * and passes it to the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** A recycle-bin page: the empty state and the deleted items. */
public final class FragmentDeleted2faCodesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Reached through a nested binding built from the included view, not as a plain View, so its
   * inner views come from that object.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentDeleted2faCodesBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleted2faCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleted2faCodesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deleted2fa_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleted2faCodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // The nested binding is built before rv_deleted is checked. If the list is missing, that
      // nested binding is dropped and the exception names rv_deleted.
      EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyLayoutView);

      id = R.id.rv_deleted;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentDeleted2faCodesBinding((ConstraintLayout) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
