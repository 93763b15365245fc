/*
 * Holds two views for a ViewBinding: a SubscriptionOffer50PercentAnimLayout root and one plain
 * View, both final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.SubscriptionOffer50PercentAnimLayout;

public final class ItemBtnSubsAnimLayoutBinding implements ViewBinding {
  @NonNull
  public final SubscriptionOffer50PercentAnimLayout root;

  @NonNull
  public final View view;

  public ItemBtnSubsAnimLayoutBinding(@NonNull SubscriptionOffer50PercentAnimLayout root, @NonNull View view) {
    this.root = root;
    this.view = view;
  }

  /**
   * Narrows getRoot's return type to the layout's own class, so callers reach its methods without
   * a cast.
   */
  @Override
  @NonNull
  public SubscriptionOffer50PercentAnimLayout getRoot() {
    return root;
  }

}
