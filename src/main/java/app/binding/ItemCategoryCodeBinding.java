/*
 * Binds the item_category_code row. inflate builds it, optionally adds it to a parent and calls
 * bind, which finds drag_handle, iv_category_delete, iv_category_rename and tv_name under the
 * root, in that order. The found views are passed to the constructor to store. A missing id makes
 * bind throw with that id's name and skip the remaining lookups. getRoot and root return the same
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ItemCategoryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as a plain View, so any view type with the drag_handle id binds here without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView ivCategoryDelete;

  @NonNull
  public final ImageView ivCategoryRename;

  @NonNull
  public final TextView name;

  public ItemCategoryCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle, @NonNull ImageView ivCategoryDelete, @NonNull ImageView ivCategoryRename, @NonNull TextView name) {
    this.rootView = rootView;
    this.root = rootView;
    this.dragHandle = dragHandle;
    this.ivCategoryDelete = ivCategoryDelete;
    this.ivCategoryRename = ivCategoryRename;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives back the row root, and a non-null parent lends it layout
    // params.
    View root = inflater.inflate(R.layout.item_category_code, parent, false);
    // The row is attached only when requested. With a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from here reaches the throw below with id still set to the lookup that returned
    // null.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_category_delete;
      ImageView ivCategoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryDelete == null) {
        break missingId;
      }

      id = R.id.iv_category_rename;
      ImageView ivCategoryRename = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryRename == null) {
        break missingId;
      }

      // The name field is bound from tv_name, not from an id called name.
      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCategoryCodeBinding((ConstraintLayout) rootView, dragHandle, ivCategoryDelete, ivCategoryRename, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
