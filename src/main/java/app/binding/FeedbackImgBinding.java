/*
 * Holds typed references to a layout with a FrameLayout root and two image views. The constructor
 * stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class FeedbackImgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * An AppCompatImageView, unlike img, which is typed as a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ImageView img;

  /**
   * Both images are stored as passed; nothing is looked up or validated here.
   */
  public FeedbackImgBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull ImageView img) {
    this.rootView = rootView;
    this.close = close;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
