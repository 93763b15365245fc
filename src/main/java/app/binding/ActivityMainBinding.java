/*
 * Holds direct references to the views of one screen so callers can reach each view without an id
 * lookup. The constructor takes all twelve views already resolved. This class does no inflation or
 * lookup itself, so whoever builds it must supply views of the matching types from one inflated
 * tree. getRoot hands back the top ConstraintLayout, which is the view to show as the content.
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
import androidx.viewpager2.widget.ViewPager2;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.view.ChristmasDialogView;
import authenticator.two.factor.authentication.otp.ui.view.ImportLoadingView;
import authenticator.two.factor.authentication.otp.ui.view.TabLayout;
import authenticator.two.factor.authentication.otp.view.AutoFllGuideDialog;
import authenticator.two.factor.authentication.otp.view.LockGuideView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * All fields are final and set once in the constructor, so an instance refers to one view tree for
 * its whole life. A new tree needs a new instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AutoFllGuideDialog autoFillGuideDialog;

  @NonNull
  public final ChristmasDialogView christmasDialogView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImportLoadingView importLoadingView;

  @NonNull
  public final LockGuideView lockGuideView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View navigationBarView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull LottieAnimationView lottieView, @NonNull AutoFllGuideDialog autoFillGuideDialog, @NonNull ChristmasDialogView christmasDialogView, @NonNull LinearLayoutCompat bottomLayout, @NonNull ImportLoadingView importLoadingView, @NonNull LockGuideView lockGuideView, @NonNull View statusBarView, @NonNull TabLayout tabLayout, @NonNull View navigationBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.lottieView = lottieView;
    this.autoFillGuideDialog = autoFillGuideDialog;
    this.christmasDialogView = christmasDialogView;
    this.bottomLayout = bottomLayout;
    this.importLoadingView = importLoadingView;
    this.lockGuideView = lockGuideView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.navigationBarView = navigationBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }

}
