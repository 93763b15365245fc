/*
 * Turns the dialog_backup_retain layout into an object with typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id and, only when all
 * are found, hands them to the constructor; otherwise it throws naming the first missing view.
 * getRoot then returns the ConstraintLayout root.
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

public final class DialogBackupRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvSwitchAccount;

  public DialogBackupRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPopClose, @NonNull TextView tvSignOut, @NonNull TextView tvSwitchAccount) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.tvSignOut = tvSignOut;
    this.tvSwitchAccount = tvSwitchAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is detached and the root's
    // layout_ attributes are not applied against any parent; the caller must add getRoot to a
    // window or container itself.
    return bind(inflater.inflate(R.layout.dialog_backup_retain, null, false));
  }

  @NonNull
  public static DialogBackupRetainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found, which the code after the block reports.
    missingId: {
      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      // If tv_sign_out is absent, the break happens with id set to R.id.tv_sign_out,
      // tv_switch_account is never searched, and the exception names tv_sign_out.
      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tv_switch_account;
      TextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even when
      // all three children exist.
      return new DialogBackupRetainBinding((ConstraintLayout) rootView, ivPopClose, tvSignOut, tvSwitchAccount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // is only reached after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
