/*
 * Holds the views of a screen with a toolbar, a status-bar spacer, a close icon and an install
 * text, all under a ConstraintLayout. The constructor only stores what the caller passes, and
 * getRoot returns the outer layout.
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

public final class NoWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvInstall;

  /**
   * No id lookup or null check happens here, so every argument must already come from one inflated
   * tree for the fields to describe the same screen.
   */
  public NoWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvInstall) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvInstall = tvInstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
