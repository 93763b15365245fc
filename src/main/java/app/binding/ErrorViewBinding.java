/*
 * Turns an error layout into an object with typed fields: a no-network image, a title, a message
 * and a retry text. bind looks up these four children and passes them with variant 0 to the
 * constructor, which also stores the root and three of the children under second names. As a
 * result, several fields and getters lead to one view each, and a change through any of them shows
 * on that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView and root; getRoot and getLayout return it as well.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivNoWifi;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * The same TextView as tvErrorMessage.
   */
  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * The same TextView as tvErrorTitle.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvRetry;

  /**
   * The same TextView as tvRetry.
   */
  @NonNull
  public final TextView actionView;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * Takes five views and an int but fills ten view fields; the root is stored three times and each
   * text view twice.
   */
  public ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNoWifi, @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle, @NonNull TextView tvRetry, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.rootLayout = rootView;
    this.root = rootView;
    this.ivNoWifi = ivNoWifi;
    this.tvErrorMessage = tvErrorMessage;
    this.messageView = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
    this.titleView = tvErrorTitle;
    this.tvRetry = tvRetry;
    this.actionView = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns rootView, the same object as getRoot.
   */
  @NonNull
  public ConstraintLayout getLayout() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, message, title, then retry; the first one missing is the one reported.
      id = R.id.iv_no_wifi;
      AppCompatImageView ivNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // bind always passes 0 as variant, so any other value can only come from calling the
      // constructor directly.
      return new ErrorViewBinding((ConstraintLayout) rootView, ivNoWifi, tvErrorMessage, tvErrorTitle, tvRetry, 0);
    }
    // Only reached through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
