/*
 * Gives typed access to the views of the activity_widget_code_picker layout so callers don't
 * repeat lookups. inflate builds that layout without a parent and hands its root to bind. bind
 * finds each required child by ID in a fixed order, wraps the included empty-state child in an
 * EmptyLayoutBinding, and constructs the binding only after every lookup succeeds. The first child
 * that cannot be found stops the sequence and raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityWidgetCodePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RecyclerView codeList;

  @NonNull
  public final TextView confirmButton;

  /**
   * Wraps the child under R.id.empty_view as a nested binding, so its own views are reached
   * through this field rather than through a plain View.
   */
  @NonNull
  public final EmptyLayoutBinding emptyView;

  @NonNull
  public final View header;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final ImageView selectAllIcon;

  public ActivityWidgetCodePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton, @NonNull RecyclerView codeList, @NonNull TextView confirmButton, @NonNull EmptyLayoutBinding emptyView, @NonNull View header, @NonNull EditText searchInput, @NonNull View statusBarView, @NonNull TextView addButton, @NonNull ImageView selectAllIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.codeList = codeList;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.header = header;
    this.searchInput = searchInput;
    this.statusBarView = statusBarView;
    this.addButton = addButton;
    this.selectAllIcon = selectAllIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the new root is not added to any hierarchy. The
    // caller must attach getRoot() itself, and layout parameters that would come from a parent are
    // not applied.
    return bind(inflater.inflate(R.layout.activity_widget_code_picker, null, false));
  }

  @NonNull
  public static ActivityWidgetCodePickerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the error path then names.
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_list;
      RecyclerView codeList = ViewBindings.findChildViewById(rootView, id);
      if (codeList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      EmptyLayoutBinding emptyView = EmptyLayoutBinding.bind(emptyViewView);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Field and ID names differ from here on: addButton comes from tv_add and selectAllIcon from
      // iv_select_all.
      id = R.id.tv_add;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views. The cast requires the inflated root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityWidgetCodePickerBinding((ConstraintLayout) rootView, closeButton, codeList, confirmButton, emptyView, header, searchInput, statusBarView, addButton, selectAllIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
