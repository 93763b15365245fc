/*
 * Holds a LinearLayout root with title, message, cancel and confirm TextViews. bind fills those
 * fields with plain findViewById lookups on the given view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConfirmMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public ConfirmMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmMessageBinding bind(@NonNull View view) {
    // No child is checked here: an ID absent from the view leaves that field null rather than
    // throwing. A root that is not a LinearLayout throws ClassCastException.
    return new ConfirmMessageBinding((LinearLayout) view,
        (TextView) view.findViewById(authenticator.two.factor.authentication.otp.R.id.tv_title),
        (TextView) view.findViewById(authenticator.two.factor.authentication.otp.R.id.tv_message),
        (TextView) view.findViewById(authenticator.two.factor.authentication.otp.R.id.tv_cancel),
        (TextView) view.findViewById(authenticator.two.factor.authentication.otp.R.id.tv_confirm));
  }
}
