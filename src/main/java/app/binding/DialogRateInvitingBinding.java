/*
 * Holds typed references to a layout with a RelativeLayout root, two image views and three text
 * views. The constructor stores each view in its own field, and getRoot returns the root for the
 * ViewBinding contract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DialogRateInvitingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNotReally;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * No view is searched or checked here; arguments must come from one inflated layout, in the
   * parameter order shown.
   */
  public DialogRateInvitingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull TextView tvNotReally, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvNotReally = tvNotReally;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
