/*
 * Holds a loading screen's Lottie animation view and title text under a ConstraintLayout; the
 * constructor stores the views it is given and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class OpenLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieOpenLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * No lookup happens here; the caller passes views from the same inflated layout.
   */
  public OpenLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieOpenLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lottieOpenLoading = lottieOpenLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
