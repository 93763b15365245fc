/*
 * Holds typed references to a layout with a RelativeLayout root, an image view and three text
 * views. The constructor stores each of them as given, and getRoot returns the root as the
 * ViewBinding contract requires.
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

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateNow;

  /**
   * Three arguments share the TextView type, so passing them in the wrong order compiles but mixes
   * up the fields.
   */
  public DialogVersionUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPopClose, @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateNow) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateNow = tvUpdateNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
