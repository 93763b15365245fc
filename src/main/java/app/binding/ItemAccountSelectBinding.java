/*
 * Binds the item_account_select layout. inflate builds the row under an optional parent and passes
 * it to bind, which finds the icon, subtitle, title and check views by id and stores them through
 * the constructor. bind checks the ids in the order iv_icon, tv_subtitle, tv_title, iv_check and
 * throws on the first one that is absent. getRoot and root both give the outer ConstraintLayout.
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

public final class ItemAccountSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Looked up last, as iv_check, so the other three lookups must succeed before this one is tried.
   */
  @NonNull
  public final ImageView check;

  public ItemAccountSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView check) {
    this.rootView = rootView;
    this.root = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root rather than the parent. A non-null
    // parent still supplies layout params for the row.
    View root = inflater.inflate(R.layout.item_account_select, parent, false);
    // Attaching is done separately so that bind always receives the row root. With attachToParent
    // true, a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemAccountSelectBinding((ConstraintLayout) rootView, icon, subtitle, title, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
