/*
 * Binds a screen built from these views: a toolbar container, a search row with its EditText and
 * icons, two tab labels, a ViewPager2 and a FrameLayout container. inflate creates the layout
 * without a parent, and bind resolves twelve child ids one after another. The binding is built
 * only after every view is found. The first id that cannot be found stops the scan and is reported
 * by name in a NullPointerException, so later ids are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityRecentlyDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFull;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTabCodes;

  @NonNull
  public final TextView tvTabPasswords;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * The first nine parameters follow alphabetical order, while layoutToolbar, layoutTabs and
   * layoutSearch come after viewPager. Anyone constructing this directly must follow the
   * signature, not the alphabet.
   */
  public ActivityRecentlyDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerFull, @NonNull EditText edtSearch, @NonNull ImageView ivBack, @NonNull ImageView ivCloseSearch, @NonNull ImageView ivSearch, @NonNull View statusBarView, @NonNull TextView tvTabCodes, @NonNull TextView tvTabPasswords, @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout layoutTabs, @NonNull LinearLayout layoutSearch) {
    this.rootView = rootView;
    this.containerFull = containerFull;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivCloseSearch = ivCloseSearch;
    this.ivSearch = ivSearch;
    this.statusBarView = statusBarView;
    this.tvTabCodes = tvTabCodes;
    this.tvTabPasswords = tvTabPasswords;
    this.viewPager = viewPager;
    this.layoutToolbar = layoutToolbar;
    this.layoutTabs = layoutTabs;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied against any container, and
    // the root is returned unattached.
    return bind(inflater.inflate(R.layout.activity_recently_delete, null, false));
  }

  @NonNull
  public static ActivityRecentlyDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any of the twelve checks jump straight to the error path below. id is
    // reassigned before each lookup, so it always matches the view being searched for.
    missingId: {
      id = R.id.container_full;
      FrameLayout containerFull = ViewBindings.findChildViewById(rootView, id);
      if (containerFull == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_tab_codes;
      TextView tvTabCodes = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCodes == null) {
        break missingId;
      }

      id = R.id.tv_tab_passwords;
      TextView tvTabPasswords = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPasswords == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      // layout_search is the last id checked, so it is reported only when every earlier view was
      // found.
      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // Argument order must match the constructor, where the three layout containers trail
      // viewPager. The cast requires the root to be a ConstraintLayout.
      return new ActivityRecentlyDeleteBinding((ConstraintLayout) rootView, containerFull, edtSearch, ivBack, ivCloseSearch, ivSearch, statusBarView, tvTabCodes, tvTabPasswords, viewPager, layoutToolbar, layoutTabs, layoutSearch);
    }
    // Example: for a layout without edt_search, the scan passes container_full, breaks on the next
    // check, and the message names edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
