/*
 * Binds a subscription screen under a ConstraintLayout root: close icon, toolbar, status bar view,
 * scrolling checkmark list, two gradient views and several text actions. bind checks sixteen ids
 * in a fixed order, leaves at the first one that yields no view, and throws a NullPointerException
 * carrying that id's resource name. If all are present, it hands the root and the views the
 * constructor takes to the constructor. The constructor stores each view under its layout-style
 * name and again under one or more descriptive aliases, so several public fields refer to one
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import views.ViewBindings;

public final class PremiumAccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llAccess;

  @NonNull
  public final LinearLayoutCompat llCommitment;

  @NonNull
  public final NestedScrollView nsvCheckmarks;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tv3dYear;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vGrandient;

  @NonNull
  public final View vGrandientTop;
  /**
   * Aliases filled in by the constructor: accessAllLayout is llAccess, rootLayout is rootView,
   * closeButton is ivClose, checkmarksScroll is nsvCheckmarks, continueText is tvContinue,
   * commitmentLayout is llCommitment.
   */
  public final LinearLayoutCompat accessAllLayout;
  public final ConstraintLayout rootLayout;
  public final ImageView closeButton;
  public final NestedScrollView checkmarksScroll;
  public final TextView continueText;
  public final LinearLayoutCompat commitmentLayout;
  /**
   * gradientView and gradientTopView hold vGrandient and vGrandientTop; titleText is tvTitle and
   * threeDYearText is tv3dYear.
   */
  public final View gradientView;
  public final View gradientTopView;
  public final TextView titleText;
  public final TextView threeDYearText;
  /**
   * A further pair of names for the same two gradient views: topDivider is vGrandientTop and
   * bottomDivider is vGrandient, so vGrandient is reachable under three fields.
   */
  public final View topDivider;
  public final View bottomDivider;
  /**
   * tvSecondaryAction is tvRestore; scrollView is nsvCheckmarks, the view checkmarksScroll also
   * holds.
   */
  public final TextView tvSecondaryAction;
  public final NestedScrollView scrollView;
  /** The paywall's names: the title, the two feature lines and the price line. */
  public final TextView headerView;
  /**
   * llFeatureFirst and llFeatureSecond are llAccess and llCommitment, and tvPrice is tv3dYear, its
   * third name after threeDYearText.
   */
  public final LinearLayoutCompat llFeatureFirst;
  public final LinearLayoutCompat llFeatureSecond;
  public final TextView tvPrice;

  /**
   * Does no lookups or checks of its own; bind is the path that confirms each view exists before
   * calling here. Each assignment copies a reference, so all names share the caller's views.
   */
  public PremiumAccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat llAccess, @NonNull LinearLayoutCompat llCommitment,
      @NonNull NestedScrollView nsvCheckmarks, @NonNull View statusBar,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tv3dYear, @NonNull TextView tvContinue,
      @NonNull TextView tvRestore, @NonNull TextView tvTitle, @NonNull View vGrandient,
      @NonNull View vGrandientTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAccess = llAccess;
    this.llCommitment = llCommitment;
    this.nsvCheckmarks = nsvCheckmarks;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv3dYear = tv3dYear;
    this.tvContinue = tvContinue;
    this.tvRestore = tvRestore;
    this.tvTitle = tvTitle;
    this.vGrandient = vGrandient;
    this.vGrandientTop = vGrandientTop;
    // Alias block: each line must take the same argument as its primary field above, or two names
    // for one view would diverge.
    this.rootLayout = rootView;
    this.accessAllLayout = llAccess;
    this.checkmarksScroll = nsvCheckmarks;
    this.closeButton = ivClose;
    this.commitmentLayout = llCommitment;
    this.continueText = tvContinue;
    this.gradientTopView = vGrandientTop;
    this.gradientView = vGrandient;
    this.threeDYearText = tv3dYear;
    this.titleText = tvTitle;
    this.bottomDivider = vGrandient;
    this.topDivider = vGrandientTop;
    this.scrollView = nsvCheckmarks;
    this.tvSecondaryAction = tvRestore;
    this.headerView = tvTitle;
    this.llFeatureFirst = llAccess;
    this.llFeatureSecond = llCommitment;
    this.tvPrice = tv3dYear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumAccessBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a null result breaks out of the labeled
    // block, the throw after it reports the first missing view and no later id is searched.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_access_all;
      LinearLayoutCompat llAccess = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llAccess == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_commitment;
      LinearLayoutCompat llCommitment =
          (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llCommitment == null) {
        break missingId;
      }

      id = R.id.ll_sku_b_c;
      LinearLayoutCompat llSkuBC = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llSkuBC == null) {
        break missingId;
      }

      id = R.id.nsv_checkmarks;
      NestedScrollView nsvCheckmarks = (NestedScrollView) ViewBindings.findChildViewById(id, rootView);
      if (nsvCheckmarks == null) {
        break missingId;
      }

      // statusBar and both gradient views are taken as plain View, so no cast can fail for them;
      // each typed lookup throws ClassCastException if its id names a view of another class.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(id, rootView);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_3d_free;
      TextView tv3dFree = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tv3dFree == null) {
        break missingId;
      }

      id = R.id.tv_3d_year;
      TextView tv3dYear = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tv3dYear == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_grandient;
      View vGrandient = ViewBindings.findChildViewById(id, rootView);
      if (vGrandient == null) {
        break missingId;
      }

      id = R.id.v_grandient_top;
      View vGrandientTop = ViewBindings.findChildViewById(id, rootView);
      if (vGrandientTop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root cast requires bind's argument
      // to be a ConstraintLayout.
      return new PremiumAccessBinding((ConstraintLayout) rootView, ivClose, llAccess, llCommitment,
          nsvCheckmarks, statusBar, toolbar, tv3dYear, tvContinue, tvRestore, tvTitle, vGrandient,
          vGrandientTop);
    }
    // If ll_commitment is absent, for example, the message ends in id/ll_commitment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}
