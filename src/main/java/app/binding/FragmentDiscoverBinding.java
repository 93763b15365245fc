/*
 * Collects the Discover tab's entry rows as typed TextView fields, so a fragment can attach its
 * own listeners to them. inflate builds the tree from the discover layout and passes its root to
 * bind. bind checks five ids top to bottom and stops at the first one that cannot be found,
 * reporting it by resource name. All rows must be present, because every field is declared
 * non-null and no row is optional.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** The Discover tab: one row per feature. */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every entry is a plain TextView, and this binding attaches no click listener, so any behaviour
   * on tap comes from the caller.
   */
  @NonNull
  public final TextView widgetItem;

  @NonNull
  public final TextView importCodesItem;

  @NonNull
  public final TextView importPasswordsItem;

  @NonNull
  public final TextView categoriesItem;

  @NonNull
  public final TextView recycleBinItem;

  public FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull TextView widgetItem, @NonNull TextView importCodesItem, @NonNull TextView importPasswordsItem, @NonNull TextView categoriesItem, @NonNull TextView recycleBinItem) {
    this.rootView = rootView;
    this.widgetItem = widgetItem;
    this.importCodesItem = importCodesItem;
    this.importPasswordsItem = importPasswordsItem;
    this.categoriesItem = categoriesItem;
    this.recycleBinItem = recycleBinItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the exception names. If both this row and a later one
      // are missing, only this one is reported.
      id = R.id.tv_discover_widget;
      TextView widgetItem = ViewBindings.findChildViewById(rootView, id);
      if (widgetItem == null) {
        break missingId;
      }

      id = R.id.tv_discover_import_codes;
      TextView importCodesItem = ViewBindings.findChildViewById(rootView, id);
      if (importCodesItem == null) {
        break missingId;
      }

      id = R.id.tv_discover_import_passwords;
      TextView importPasswordsItem = ViewBindings.findChildViewById(rootView, id);
      if (importPasswordsItem == null) {
        break missingId;
      }

      id = R.id.tv_discover_categories;
      TextView categoriesItem = ViewBindings.findChildViewById(rootView, id);
      if (categoriesItem == null) {
        break missingId;
      }

      id = R.id.tv_discover_recycle_bin;
      TextView recycleBinItem = ViewBindings.findChildViewById(rootView, id);
      if (recycleBinItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other top element throws
      // ClassCastException rather than the missing-id error.
      return new FragmentDiscoverBinding((LinearLayout) rootView, widgetItem, importCodesItem, importPasswordsItem, categoriesItem, recycleBinItem);
    }
    // Reached only by breaking out of the labelled block, so id still holds the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
