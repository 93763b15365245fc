/*
 * Binds activity_category_edit: bind finds eight required children under its ConstraintLayout root
 * and stores them in final fields, among them a RecyclerView, an ImageView, a TextView and four
 * LinearLayouts. inflate creates the tree unattached and passes it to bind, which throws on the
 * first id it cannot find, so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityCategoryEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * coordinatorLayout is typed LinearLayout, so the view under coordinator_layout must be a
   * LinearLayout or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final LinearLayout debouncedActionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Stores the given views without checks; bind is what ensures they come from one tree.
   */
  public ActivityCategoryEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionImage, @NonNull LinearLayout actionLayout, @NonNull LinearLayout coordinatorLayout, @NonNull LinearLayout debouncedActionLayout, @NonNull RecyclerView recyclerView, @NonNull View statusBarView, @NonNull TextView titleText, @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionLayout = actionLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.debouncedActionLayout = debouncedActionLayout;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot().
    return bind(inflater.inflate(R.layout.activity_category_edit, null, false));
  }

  @NonNull
  public static ActivityCategoryEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it naming the first view not found.
    int id;
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      LinearLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.debounced_action_layout;
      LinearLayout debouncedActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (debouncedActionLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only looked up here; nothing in this class sets an adapter or layout
      // manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCategoryEditBinding((ConstraintLayout) rootView, actionImage, actionLayout, coordinatorLayout, debouncedActionLayout, recyclerView, statusBarView, titleText, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking title_text, for example, fails with a message ending in "id/title_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
