/*
 * Holds the views of an account management screen: a LinearLayoutCompat root, a close icon, two
 * row layouts for the delete actions and a status bar view. All of them are handed in through the
 * constructor and kept in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ManageAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSettingsDeleteAccount;

  @NonNull
  public final LinearLayout llSettingsDeleteData;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  public ManageAccountBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llSettingsDeleteAccount, @NonNull LinearLayout llSettingsDeleteData, @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSettingsDeleteAccount = llSettingsDeleteAccount;
    this.llSettingsDeleteData = llSettingsDeleteData;
    this.statusBar = statusBar;
  }

  /**
   * Returns the LinearLayoutCompat root, narrowed from the ViewBinding signature so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
