/*
 * Gathers the views of an offer screen under one ConstraintLayout root: a close image, a Lottie
 * view, price and claim texts, a countdown, several nested layouts and privacy and terms texts.
 * The constructor is the only way shown to build it. It stores each of its eighteen arguments
 * unchanged, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.CountDownView;
import com.airbnb.lottie.LottieAnimationView;

public final class SubscriptionOffer50PercentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvExtraTime;

  @NonNull
  public final TextView tvClaimNow;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvClaimNowTitle;

  /**
   * CountDownView is the same type that SubsPayRetainViewBinding and TrialExpiredBinding bind from
   * their count_down_view IDs.
   */
  @NonNull
  public final CountDownView countDownView;

  /**
   * Typed as a plain View, so only generic View members such as visibility or layout params are
   * reachable without a cast.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final ConstraintLayout layoutReveal;

  @NonNull
  public final ConstraintLayout layoutOffer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  /**
   * A LinearLayoutCompat from AppCompat, not the platform LinearLayout used by TabLayoutBinding
   * and TrialExpiredBinding; code that casts it must use the AppCompat type.
   */
  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * Nothing is validated; several neighbouring parameters share a type, for example the six
   * TextViews, so a swapped argument compiles and binds the wrong view.
   */
  public SubscriptionOffer50PercentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieView, @NonNull TextView tvExtraTime, @NonNull TextView tvClaimNow, @NonNull ConstraintLayout layoutHeader, @NonNull TextView tvPrice, @NonNull TextView tvClaimNowTitle, @NonNull CountDownView countDownView, @NonNull View spaceView, @NonNull ConstraintLayout layoutReveal, @NonNull ConstraintLayout layoutOffer, @NonNull ImageView ivBanner, @NonNull ConstraintLayout layoutFeatures, @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llTop, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermOfUse) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
    this.tvExtraTime = tvExtraTime;
    this.tvClaimNow = tvClaimNow;
    this.layoutHeader = layoutHeader;
    this.tvPrice = tvPrice;
    this.tvClaimNowTitle = tvClaimNowTitle;
    this.countDownView = countDownView;
    this.spaceView = spaceView;
    this.layoutReveal = layoutReveal;
    this.layoutOffer = layoutOffer;
    this.ivBanner = ivBanner;
    this.layoutFeatures = layoutFeatures;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfUse = tvTermOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
