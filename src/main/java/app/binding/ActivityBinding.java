/*
 * Holds the views of one screen under a ConstraintLayout root, including two nested bindings
 * (PremiumBinding and PremiumAccessBinding) and a Lottie animation. The constructor takes twelve
 * arguments and exposes several of them under more than one field name, so many fields are aliases
 * of the same object. No lookup happens here: callers must pass views already found in one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPayLoading;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PremiumBinding llPayRetainB;

  @NonNull
  public final PremiumBinding firstLayout;

  @NonNull
  public final PremiumAccessBinding llPayRetainC;

  @NonNull
  public final PremiumAccessBinding secondLayout;

  @NonNull
  public final LottieAnimationView lottiePayLoading;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvNoPayment;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView planDescription;

  @NonNull
  public final TextView tvUnsubscribe;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvStartYour;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView tvContent;

  public ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPayLoading, @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivClose, @NonNull PremiumBinding llPayRetainB, @NonNull PremiumAccessBinding llPayRetainC, @NonNull LottieAnimationView lottiePayLoading, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvNoPayment, @NonNull TextView tvRestore, @NonNull TextView tvStartYour) {
    this.rootView = rootView;
    this.flPayLoading = flPayLoading;
    // loadingView is the same FrameLayout as flPayLoading, and contentView below is
    // fragmentContainer; a change made through either name shows through the other.
    this.loadingView = flPayLoading;
    this.fragmentContainer = fragmentContainer;
    this.contentView = fragmentContainer;
    this.ivClose = ivClose;
    this.llPayRetainB = llPayRetainB;
    // firstLayout and secondLayout alias the nested bindings llPayRetainB and llPayRetainC rather
    // than holding separate ones.
    this.firstLayout = llPayRetainB;
    this.llPayRetainC = llPayRetainC;
    this.secondLayout = llPayRetainC;
    this.lottiePayLoading = lottiePayLoading;
    // progressView is lottiePayLoading under another name, so starting or stopping either affects
    // the one animation.
    this.progressView = lottiePayLoading;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvNoPayment = tvNoPayment;
    // actionButton, subtitle, subtitleText, planDescription and tvUnsubscribe all point at the
    // single tvNoPayment view, so text or a click listener set through any of them replaces what
    // was set through the others.
    this.actionButton = tvNoPayment;
    this.subtitle = tvNoPayment;
    this.subtitleText = tvNoPayment;
    this.planDescription = tvNoPayment;
    this.tvUnsubscribe = tvNoPayment;
    this.tvRestore = tvRestore;
    this.tvStartYour = tvStartYour;
    // title, titleText, planTitle and tvContent likewise all reference tvStartYour, so only the
    // text set last is shown.
    this.title = tvStartYour;
    this.titleText = tvStartYour;
    this.planTitle = tvStartYour;
    this.tvContent = tvStartYour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
