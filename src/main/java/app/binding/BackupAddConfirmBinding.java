/*
 * Holds references to a LinearLayout root with allow, cancel and content TextViews. It has no
 * inflate or bind, so the caller finds the views and passes them in.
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

public final class BackupAddConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Assigns each argument unchanged; getRoot returns the same LinearLayout passed here.
   */
  public BackupAddConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllow, @NonNull TextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
