/*
 * Gives typed access to the views of the activity_import_guide layout: a title bar with a back
 * icon, a platform logo and name, two guide containers, a steps container, several tip and action
 * texts and a loading view. inflate creates the tree with no parent and hands it to bind. bind
 * checks seventeen IDs in alphabetical order, stops at the first one that is absent and throws,
 * naming it; only when all are present is the binding built. Fields are final, so one binding
 * always belongs to one inflated tree.
 */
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

public final class ActivityImportGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Declared as plain View, so any behaviour specific to the loading widget needs a cast at the
   * call site.
   */
  @NonNull
  public final View importLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlatformLogo;

  /**
   * llGoogleGuide and llOtherGuide are separate containers, and bind requires both, so the layout
   * must contain each one whichever the screen displays.
   */
  @NonNull
  public final LinearLayout llGoogleGuide;

  @NonNull
  public final LinearLayout llGuideSteps;

  @NonNull
  public final LinearLayout llOtherGuide;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvChooseFile;

  @NonNull
  public final TextView tvGoogleStep1;

  @NonNull
  public final TextView tvGoogleStep2;

  @NonNull
  public final TextView tvImportTip;

  @NonNull
  public final TextView tvLinkTip;

  @NonNull
  public final TextView tvPickImage;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvScanCode;

  @NonNull
  public final TextView tvStepTip;

  /**
   * Parameters follow the alphabetical ID order used in bind. Nine of them are TextViews, so a
   * swapped pair compiles without error but binds the wrong text.
   */
  public ActivityImportGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitleBar, @NonNull View importLoading, @NonNull ImageView ivBack, @NonNull ImageView ivPlatformLogo, @NonNull LinearLayout llGoogleGuide, @NonNull LinearLayout llGuideSteps, @NonNull LinearLayout llOtherGuide, @NonNull View statusBarView, @NonNull TextView tvChooseFile, @NonNull TextView tvGoogleStep1, @NonNull TextView tvGoogleStep2, @NonNull TextView tvImportTip, @NonNull TextView tvLinkTip, @NonNull TextView tvPickImage, @NonNull TextView tvPlatformName, @NonNull TextView tvScanCode, @NonNull TextView tvStepTip) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.importLoading = importLoading;
    this.ivBack = ivBack;
    this.ivPlatformLogo = ivPlatformLogo;
    this.llGoogleGuide = llGoogleGuide;
    this.llGuideSteps = llGuideSteps;
    this.llOtherGuide = llOtherGuide;
    this.statusBarView = statusBarView;
    this.tvChooseFile = tvChooseFile;
    this.tvGoogleStep1 = tvGoogleStep1;
    this.tvGoogleStep2 = tvGoogleStep2;
    this.tvImportTip = tvImportTip;
    this.tvLinkTip = tvLinkTip;
    this.tvPickImage = tvPickImage;
    this.tvPlatformName = tvPlatformName;
    this.tvScanCode = tvScanCode;
    this.tvStepTip = tvStepTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is unattached, and its layout_ attributes take effect
    // only after the caller adds it to a parent, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_import_guide, null, false));
  }

  @NonNull
  public static ActivityImportGuideBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, when the labeled block is left by break, it still
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      // The result is cast to the declared type at this assignment. A view that carries this ID
      // but is of another class therefore throws ClassCastException instead of yielding null.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.import_loading;
      View importLoading = ViewBindings.findChildViewById(rootView, id);
      if (importLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_platform_logo;
      ImageView ivPlatformLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformLogo == null) {
        break missingId;
      }

      // Example: if every view up to iv_platform_logo is found but ll_google_guide is not, control
      // jumps past the return with id holding R.id.ll_google_guide.
      id = R.id.ll_google_guide;
      LinearLayout llGoogleGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleGuide == null) {
        break missingId;
      }

      id = R.id.ll_guide_steps;
      LinearLayout llGuideSteps = ViewBindings.findChildViewById(rootView, id);
      if (llGuideSteps == null) {
        break missingId;
      }

      id = R.id.ll_other_guide;
      LinearLayout llOtherGuide = ViewBindings.findChildViewById(rootView, id);
      if (llOtherGuide == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_choose_file;
      TextView tvChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFile == null) {
        break missingId;
      }

      id = R.id.tv_google_step1;
      TextView tvGoogleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleStep1 == null) {
        break missingId;
      }

      id = R.id.tv_google_step2;
      TextView tvGoogleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleStep2 == null) {
        break missingId;
      }

      id = R.id.tv_import_tip;
      TextView tvImportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTip == null) {
        break missingId;
      }

      id = R.id.tv_link_tip;
      TextView tvLinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTip == null) {
        break missingId;
      }

      id = R.id.tv_pick_image;
      TextView tvPickImage = ViewBindings.findChildViewById(rootView, id);
      if (tvPickImage == null) {
        break missingId;
      }

      id = R.id.tv_platform_name;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.tv_scan_code;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      // The last of the seventeen checks; getting past it means every required view exists.
      id = R.id.tv_step_tip;
      TextView tvStepTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all children were found.
      return new ActivityImportGuideBinding((ConstraintLayout) rootView, clTitleBar, importLoading, ivBack, ivPlatformLogo, llGoogleGuide, llGuideSteps, llOtherGuide, statusBarView, tvChooseFile, tvGoogleStep1, tvGoogleStep2, tvImportTip, tvLinkTip, tvPickImage, tvPlatformName, tvScanCode, tvStepTip);
    }
    // getResourceName turns the numeric ID into package:type/name text, so the
    // NullPointerException message points to the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
