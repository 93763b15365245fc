/*
 * Holds references to a FrameLayout root with a close ImageView and the TextViews tvContent and
 * tvGo2set. With no inflate or bind, callers pass views they have already found.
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

public final class AutoTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo2set;

  /**
   * Only assigns the arguments; no view is looked up or checked here.
   */
  public AutoTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPopClose, @NonNull TextView tvContent, @NonNull TextView tvGo2set) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.tvContent = tvContent;
    this.tvGo2set = tvGo2set;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
