package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final SwitchCompat backupSwitch;

  @NonNull
  public final View bannerView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View signInView;

  @NonNull
  public final ImageView syncIcon;

  @NonNull
  public final LottieAnimationView syncProgress;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final LottieAnimationView loadingView;

  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout accountInfoLayout, @NonNull TextView actionButton, @NonNull SwitchCompat backupSwitch, @NonNull View bannerView, @NonNull FrameLayout contentContainer, @NonNull View signInView, @NonNull ImageView syncIcon, @NonNull LottieAnimationView syncProgress, @NonNull TextView syncText, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.accountInfoLayout = accountInfoLayout;
    this.actionButton = actionButton;
    this.backupSwitch = backupSwitch;
    this.bannerView = bannerView;
    this.contentContainer = contentContainer;
    this.signInView = signInView;
    this.syncIcon = syncIcon;
    this.syncProgress = syncProgress;
    this.syncText = syncText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
