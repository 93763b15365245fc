/*
 * Inflates or binds the settings screen and exposes its account area, backup switch and row, sync
 * status, loading animation, back icon and menu rows. inflate creates the tree from the setting
 * layout and passes it to bind. bind looks up seventeen IDs in a fixed order and stops at the
 * first one missing. The holder is then built with every view found, so a screen that changes a
 * view's ID or type has to change bind, the fields and the constructor together.
 */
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

  /** The backup row: it takes the tap, so the switch still shows the state from before it. */
  @NonNull
  public final View backupItem;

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

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View languageItem;

  @NonNull
  public final View privacyItem;

  @NonNull
  public final View termsItem;

  @NonNull
  public final View feedbackItem;

  @NonNull
  public final View shareItem;

  /**
   * backupItem comes last in this parameter list even though bind looks it up fourth and the field
   * sits after backupSwitch; arguments are matched by position, and swapping two View-typed
   * parameters would still compile.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout accountInfoLayout, @NonNull TextView actionButton, @NonNull SwitchCompat backupSwitch, @NonNull View bannerView, @NonNull FrameLayout contentContainer, @NonNull View signInView, @NonNull ImageView syncIcon, @NonNull LottieAnimationView syncProgress, @NonNull TextView syncText, @NonNull LottieAnimationView loadingView, @NonNull ImageView ivBack, @NonNull View languageItem, @NonNull View privacyItem, @NonNull View termsItem, @NonNull View feedbackItem, @NonNull View shareItem, @NonNull View backupItem) {
    this.rootView = rootView;
    this.accountInfoLayout = accountInfoLayout;
    this.actionButton = actionButton;
    this.backupSwitch = backupSwitch;
    this.backupItem = backupItem;
    this.bannerView = bannerView;
    this.contentContainer = contentContainer;
    this.signInView = signInView;
    this.syncIcon = syncIcon;
    this.syncProgress = syncProgress;
    this.syncText = syncText;
    this.loadingView = loadingView;
    this.ivBack = ivBack;
    this.languageItem = languageItem;
    this.privacyItem = privacyItem;
    this.termsItem = termsItem;
    this.feedbackItem = feedbackItem;
    this.shareItem = shareItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached by the inflater; the explicit addView
    // below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID of the lookup in progress; a break jumps past the return, so the message
    // names the first missing view in lookup order, for example account_info_layout before
    // action_button when both are absent.
    missingId: {
      id = R.id.account_info_layout;
      // findChildViewById searches rootView's children, so a view whose ID is on the root itself
      // is not found here.
      LinearLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backup_switch;
      // The view with this ID must be a SwitchCompat; a different widget type under the same ID
      // fails at this assignment rather than returning null.
      SwitchCompat backupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backupSwitch == null) {
        break missingId;
      }

      id = R.id.backup_item;
      View backupItem = ViewBindings.findChildViewById(rootView, id);
      if (backupItem == null) {
        break missingId;
      }

      id = R.id.banner_view;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      View signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.sync_icon;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.sync_progress;
      LottieAnimationView syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.sync_text;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      // The lottie_loading ID is stored as loadingView, which is a separate animation from
      // syncProgress.
      id = R.id.lottie_loading;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.language_item;
      View languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      View privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.terms_item;
      View termsItem = ViewBindings.findChildViewById(rootView, id);
      if (termsItem == null) {
        break missingId;
      }

      id = R.id.feedback_item;
      View feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      View shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      // backupItem is passed last to match the constructor, not in lookup order; the cast needs
      // the root to be a ConstraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, accountInfoLayout, actionButton, backupSwitch, bannerView, contentContainer, signInView, syncIcon, syncProgress, syncText, loadingView, ivBack, languageItem, privacyItem, termsItem, feedbackItem, shareItem, backupItem);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
