/*
 * Holds a progress panel under a FrameLayout: a Lottie animation, a title and a subtitle, plus a
 * variant int from the caller. The constructor only stores these values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * subTitle comes before title, and both are TextView, so passing them in on-screen order would
   * swap the fields without any compile error.
   */
  public ProgressBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull TextView subTitle, @NonNull TextView title, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.lottieView = lottieView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
