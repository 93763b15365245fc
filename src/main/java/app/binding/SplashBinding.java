/*
 * Holds the splash screen's views: a frame container, a loading animation and a logo row. The
 * instance is built only from views the caller passes in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final LinearLayoutCompat llLogo;

  /**
   * Views are stored as given; no check ties them to rootView or requires them to differ.
   */
  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSplash, @NonNull LottieAnimationView ivLoading, @NonNull LinearLayoutCompat llLogo) {
    this.rootView = rootView;
    this.flSplash = flSplash;
    this.ivLoading = ivLoading;
    this.llLogo = llLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
