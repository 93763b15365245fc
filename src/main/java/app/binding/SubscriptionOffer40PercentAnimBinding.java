/*
 * Groups the views of an animated offer block: a Lottie animation, an inner ConstraintLayout and
 * five gradient text views under one ConstraintLayout root. Instances come only from the
 * constructor, which stores each reference as given, with no lookups or checks, and getRoot hands
 * back the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.GradientTextView;
import com.airbnb.lottie.LottieAnimationView;

public final class SubscriptionOffer40PercentAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * An inner layout distinct from rootView; getRoot returns the root, while this one is reachable
   * only through the field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final GradientTextView titleText;

  @NonNull
  public final GradientTextView offerText;

  @NonNull
  public final GradientTextView detailText;

  @NonNull
  public final GradientTextView highlightText;

  @NonNull
  public final GradientTextView footerText;

  /**
   * Arguments are stored in declaration order, and the five GradientTextView parameters share one
   * type, so swapping two of them still compiles and silently binds the wrong text.
   */
  public SubscriptionOffer40PercentAnimBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout layout, @NonNull GradientTextView titleText, @NonNull GradientTextView offerText, @NonNull GradientTextView detailText, @NonNull GradientTextView highlightText, @NonNull GradientTextView footerText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.layout = layout;
    this.titleText = titleText;
    this.offerText = offerText;
    this.detailText = detailText;
    this.highlightText = highlightText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
