/*
 * Gives typed access to the new-user screen, including two included sub-layouts and a
 * backup-status section that each get their own binding object. inflate builds
 * R.layout.activity_new_user without a parent and passes the tree to bind. bind looks up each view
 * by ID in a fixed order; for an included section it finds the container view and hands it to that
 * child binding's bind. If any step fails, bind throws and no binding is built. Several fields are
 * second names for one view or child binding, filled from a single constructor argument.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class NewUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LottieAnimationView adLoadingView;

  /**
   * Child binding built from the layout_backup_status view; adContainer refers to the same object.
   */
  @NonNull
  public final BackupStatusBinding backupStatus;

  @NonNull
  public final BackupStatusBinding adContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView fingerLottie;

  @NonNull
  public final LinearLayout getStartedLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView getStartedText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVip;

  /**
   * Child binding for include_plan_a, also reachable as rotatingGroup; its fields reach the views
   * inside that included layout.
   */
  @NonNull
  public final LayoutPlanABinding planA;

  @NonNull
  public final LayoutPlanABinding rotatingGroup;

  @NonNull
  public final LayoutPlanBBinding planB;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Seventeen arguments fill twenty-two fields. The five aliases are adContainer, container,
   * actionText, rotatingGroup and hintView. Each is assigned the reference stored just before it,
   * so both names point to the same object.
   */
  public NewUserBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull LottieAnimationView adLoadingView, @NonNull BackupStatusBinding backupStatus, @NonNull View divider, @NonNull LottieAnimationView fingerLottie, @NonNull LinearLayout getStartedLayout, @NonNull TextView getStartedText, @NonNull ImageView ivHelp, @NonNull ImageView ivSetting, @NonNull ImageView ivTitle, @NonNull ImageView ivVip, @NonNull LayoutPlanABinding planA, @NonNull LayoutPlanBBinding planB, @NonNull TextView signInText, @NonNull View statusBar, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLoadingView = adLoadingView;
    this.backupStatus = backupStatus;
    this.adContainer = backupStatus;
    this.divider = divider;
    this.fingerLottie = fingerLottie;
    this.getStartedLayout = getStartedLayout;
    this.container = getStartedLayout;
    this.getStartedText = getStartedText;
    this.actionText = getStartedText;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.ivTitle = ivTitle;
    this.ivVip = ivVip;
    this.planA = planA;
    this.rotatingGroup = planA;
    this.planB = planB;
    this.signInText = signInText;
    this.hintView = signInText;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent and not attached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static NewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_new_user, null, false));
  }

  @NonNull
  public static NewUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_loading_view;
      LottieAnimationView adLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingView == null) {
        break missingId;
      }

      id = R.id.layout_backup_status;
      // This lookup only proves the container exists. What lies inside it is left to
      // BackupStatusBinding.bind, which receives the found view as its root.
      View backupStatusView = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusView == null) {
        break missingId;
      }
      BackupStatusBinding backupStatus = BackupStatusBinding.bind(backupStatusView);

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lottie_finger;
      LottieAnimationView fingerLottie = ViewBindings.findChildViewById(rootView, id);
      if (fingerLottie == null) {
        break missingId;
      }

      id = R.id.ll_get_started;
      LinearLayout getStartedLayout = ViewBindings.findChildViewById(rootView, id);
      if (getStartedLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_started;
      TextView getStartedText = ViewBindings.findChildViewById(rootView, id);
      if (getStartedText == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.include_plan_a;
      View planAView = ViewBindings.findChildViewById(rootView, id);
      if (planAView == null) {
        break missingId;
      }
      // LayoutPlanABinding.bind checks iv_img, tv_main_title and tv_sub_title under planAView and
      // throws its own NullPointerException naming the first missing one. That exception
      // propagates out of this method without passing through the missingId block.
      LayoutPlanABinding planA = LayoutPlanABinding.bind(planAView);

      id = R.id.include_plan_b;
      View planBView = ViewBindings.findChildViewById(rootView, id);
      if (planBView == null) {
        break missingId;
      }
      // A missing tv_label inside the included plan-B view surfaces here as LayoutPlanBBinding's
      // exception. That bind also needs planBView to be a ConstraintLayout for its cast.
      LayoutPlanBBinding planB = LayoutPlanBBinding.bind(planBView);

      id = R.id.tv_sign_in;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups and the three nested bind calls succeed; the cast
      // of the root to ConstraintLayout is the last check.
      return new NewUserBinding((ConstraintLayout) rootView, adLayout, adLoadingView, backupStatus, divider, fingerLottie, getStartedLayout, getStartedText, ivHelp, ivSetting, ivTitle, ivVip, planA, planB, signInText, statusBar, toolbar);
    }
    // id still holds the value set by the step that broke out. For example, it is ll_get_started
    // if that container is absent, after five successful lookups and the backup-status bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
