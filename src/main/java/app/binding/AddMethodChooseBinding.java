/*
 * Gives typed access to the views of the add_method_choose layout. inflate creates the layout
 * without a parent, and bind resolves thirteen children by ID in a fixed order. Three of those
 * children, the included empty, loading and request layouts, are wrapped in their own bindings as
 * soon as they are found. Construction happens only after every lookup has succeeded, so a
 * returned binding has no null field, and the first absent ID raises a NullPointerException naming
 * that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class AddMethodChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A toolbar container inside the root, distinct from rootView, which is the whole layout.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EditText etSearch;

  /**
   * Nested binding built from the child view found under include_empty; includeLoading below is
   * built the same way from include_loading.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivRequest;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final RecyclerView rvTutorials;

  @NonNull
  public final View statusBarView;

  /**
   * Declared last and also resolved last, from the child under R.id.layout_request.
   */
  @NonNull
  public final LayoutRequestBinding layoutRequest;

  public AddMethodChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clToolbar, @NonNull EditText etSearch, @NonNull IncludeEmptyBinding includeEmpty, @NonNull IncludeLoadingBinding includeLoading, @NonNull ImageView ivRequest, @NonNull ImageView ivSearch, @NonNull LinearLayout llBack, @NonNull LinearLayout llClear, @NonNull LinearLayout llScan, @NonNull LinearLayout llSearchBar, @NonNull RecyclerView rvTutorials, @NonNull View statusBarView, @NonNull LayoutRequestBinding layoutRequest) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.etSearch = etSearch;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.ivRequest = ivRequest;
    this.ivSearch = ivSearch;
    this.llBack = llBack;
    this.llClear = llClear;
    this.llScan = llScan;
    this.llSearchBar = llSearchBar;
    this.rvTutorials = rvTutorials;
    this.statusBarView = statusBarView;
    this.layoutRequest = layoutRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMethodChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached anywhere; callers place getRoot() themselves.
    return bind(inflater.inflate(R.layout.add_method_choose, null, false));
  }

  @NonNull
  public static AddMethodChooseBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of the labeled block with id still set to that lookup's ID, so
    // the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // The nested binding is created immediately after its null check, before the remaining
      // lookups run. A later missing ID still throws and discards it.
      IncludeEmptyBinding includeEmpty = IncludeEmptyBinding.bind(includeEmptyView);

      id = R.id.include_loading;
      View includeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingView == null) {
        break missingId;
      }
      IncludeLoadingBinding includeLoading = IncludeLoadingBinding.bind(includeLoadingView);

      id = R.id.iv_request;
      ImageView ivRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivRequest == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.rv_tutorials;
      RecyclerView rvTutorials = ViewBindings.findChildViewById(rootView, id);
      if (rvTutorials == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.layout_request;
      View layoutRequestView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestView == null) {
        break missingId;
      }
      LayoutRequestBinding layoutRequest = LayoutRequestBinding.bind(layoutRequestView);

      // All thirteen lookups have succeeded here. The root cast assumes a ConstraintLayout at the
      // top of the layout.
      return new AddMethodChooseBinding((ConstraintLayout) rootView, clToolbar, etSearch, includeEmpty, includeLoading, ivRequest, ivSearch, llBack, llClear, llScan, llSearchBar, rvTutorials, statusBarView, layoutRequest);
    }
    // For example, if ll_scan is absent, id equals R.id.ll_scan here and the message ends with
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
