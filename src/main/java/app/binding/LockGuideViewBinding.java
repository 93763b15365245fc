/*
 * Holds the root of a lock guide layout together with a banner image, an action image and an
 * action text, all supplied by the caller through the constructor.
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

public final class LockGuideViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionText;

  public LockGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner, @NonNull ImageView actionImage, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.banner = banner;
    this.actionImage = actionImage;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
