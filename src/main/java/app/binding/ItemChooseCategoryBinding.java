/*
 * Holds a LinearLayout root plus an ImageView and a TextView as given to the constructor, with
 * getRoot returning that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ItemChooseCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; both fields point to the outer LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  public ItemChooseCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
