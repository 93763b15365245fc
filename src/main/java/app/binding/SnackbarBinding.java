/*
 * Binds a custom snackbar with a message text, an action text and a close icon. bind looks up the
 * three child IDs in order, throws naming the first one missing, and otherwise builds the holder.
 * root is the same object as rootView.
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

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView closeButton;

  public SnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText, @NonNull TextView actionButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    // An alias of rootView, so either name reaches the same ConstraintLayout.
    this.root = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    int id;
    // id stays on the last ID tried, so if only iv_close is missing the exception names iv_close
    // after both texts were found.
    missingId: {
      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the snackbar root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new SnackbarBinding((ConstraintLayout) rootView, messageText, actionButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
