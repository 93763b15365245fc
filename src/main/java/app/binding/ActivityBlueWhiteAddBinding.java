package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBlueWhiteAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView guideAnimation;

  @NonNull
  public final LottieAnimationView iconAnimation;

  @NonNull
  public final View optionCard;

  @NonNull
  public final LinearLayout primaryOptionLayout;

  @NonNull
  public final LinearLayout secondaryOptionLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout topBarLayout;

  public ActivityBlueWhiteAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton, @NonNull ImageView actionIcon, @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView guideAnimation, @NonNull LottieAnimationView iconAnimation, @NonNull View optionCard, @NonNull LinearLayout primaryOptionLayout, @NonNull LinearLayout secondaryOptionLayout, @NonNull View statusBarView, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.contentLayout = contentLayout;
    this.guideAnimation = guideAnimation;
    this.iconAnimation = iconAnimation;
    this.optionCard = optionCard;
    this.primaryOptionLayout = primaryOptionLayout;
    this.secondaryOptionLayout = secondaryOptionLayout;
    this.statusBarView = statusBarView;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueWhiteAddBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_blue_white_add, null, false));
  }

  @NonNull
  public static ActivityBlueWhiteAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guide_animation;
      LottieAnimationView guideAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimation == null) {
        break missingId;
      }

      id = R.id.icon_animation;
      LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      id = R.id.option_card;
      View optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      id = R.id.primary_option_layout;
      LinearLayout primaryOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryOptionLayout == null) {
        break missingId;
      }

      id = R.id.secondary_option_layout;
      LinearLayout secondaryOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOptionLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      return new ActivityBlueWhiteAddBinding((ConstraintLayout) rootView, actionButton, actionIcon, contentLayout, guideAnimation, iconAnimation, optionCard, primaryOptionLayout, secondaryOptionLayout, statusBarView, topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
