/*
 * Holds references to a LinearLayout root with cancel and remove TextViews. With no inflate or
 * bind, the caller supplies both views and the root.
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

public final class ConfirmRemoveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemove;

  /**
   * Stores the arguments as given; no view is looked up or checked.
   */
  public ConfirmRemoveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
