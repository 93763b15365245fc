/*
 * Holds references to a FrameLayout root, a RoundRectImageView icon, a sort ImageView and two
 * TextViews. It has no inflate or bind method, so the caller supplies every view to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

public final class AuthenticatorSortBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Alias of rootView: the constructor assigns the same FrameLayout to both fields, so either name
   * reaches the root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RoundRectImageView ivAppIcon;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvProvider;

  /**
   * Takes no separate argument for root, because root is filled from rootView.
   */
  public AuthenticatorSortBinding(@NonNull FrameLayout rootView, @NonNull RoundRectImageView ivAppIcon, @NonNull ImageView ivSort, @NonNull TextView tvAccount, @NonNull TextView tvProvider) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivSort = ivSort;
    this.tvAccount = tvAccount;
    this.tvProvider = tvProvider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
