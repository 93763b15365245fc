/*
 * Binds a subscription screen under a ConstraintLayout root: close icon, title LinearLayout, a
 * LinearLayoutCompat container, checkmark list, toolbar, gradient views and several text lines.
 * bind checks seventeen ids in a fixed order; the first that yields no view ends the search, and
 * its resource name goes into a NullPointerException. Otherwise the root and the views the
 * constructor takes are handed to it. The constructor assigns each view to its layout-style field
 * and then to descriptive aliases, so most views are reachable by two or more names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import views.ViewBindings;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llSkuBC;

  @NonNull
  public final LinearLayout llTitle;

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
  public final TextView tvDayIndex;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubFullAccess;

  @NonNull
  public final TextView tvSubToday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vGrandient;

  @NonNull
  public final View vGrandientTop;
  /**
   * Aliases set in the constructor: checkmarksScroll is nsvCheckmarks, rootLayout is rootView,
   * continueText is tvContinue, closeButton is ivClose, gradientTopView is vGrandientTop,
   * dayIndexText is tvDayIndex.
   */
  public final NestedScrollView checkmarksScroll;
  public final ConstraintLayout rootLayout;
  public final TextView continueText;
  public final ImageView closeButton;
  public final View gradientTopView;
  public final TextView dayIndexText;
  /**
   * skuContainer is llSkuBC, gradientView is vGrandient, subTodayText is tvSubToday,
   * subFullAccessText is tvSubFullAccess, titleLayout is llTitle, threeDYearText is tv3dYear.
   */
  public final LinearLayoutCompat skuContainer;
  public final View gradientView;
  public final TextView subTodayText;
  public final TextView subFullAccessText;
  public final LinearLayout titleLayout;
  public final TextView threeDYearText;
  /**
   * bottomShadow and topShadow are third names for vGrandient and vGrandientTop; titleText is
   * tvTitle, scrollView is nsvCheckmarks, tvSecondaryAction is tvRestore.
   */
  public final View bottomShadow;
  public final TextView titleText;
  public final NestedScrollView scrollView;
  public final View topShadow;
  public final TextView tvSecondaryAction;
  /** The paywall's names: the title block, the two feature lines, the day line and the price line. */
  public final LinearLayout headerView;
  /**
   * llFeatureFirst and llFeatureSecond hold the TextViews tvSubToday and tvSubFullAccess,
   * tvDescription holds tvDayIndex and tvPrice holds tv3dYear; headerView above is llTitle.
   */
  public final TextView llFeatureFirst;
  public final TextView llFeatureSecond;
  public final TextView tvDescription;
  public final TextView tvPrice;

  /**
   * Performs no checks; bind confirms each view exists first. Many parameters share a type, so the
   * compiler cannot catch two swapped TextView arguments, and a swap would carry through to every
   * alias taken from them.
   */
  public PremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat llSkuBC, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView nsvCheckmarks, @NonNull View statusBar,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tv3dYear, @NonNull TextView tvContinue,
      @NonNull TextView tvDayIndex, @NonNull TextView tvRestore, @NonNull TextView tvSubFullAccess,
      @NonNull TextView tvSubToday, @NonNull TextView tvTitle, @NonNull View vGrandient,
      @NonNull View vGrandientTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSkuBC = llSkuBC;
    this.llTitle = llTitle;
    this.nsvCheckmarks = nsvCheckmarks;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv3dYear = tv3dYear;
    this.tvContinue = tvContinue;
    this.tvDayIndex = tvDayIndex;
    this.tvRestore = tvRestore;
    this.tvSubFullAccess = tvSubFullAccess;
    this.tvSubToday = tvSubToday;
    this.tvTitle = tvTitle;
    this.vGrandient = vGrandient;
    this.vGrandientTop = vGrandientTop;
    // Alias assignments, each taking the same argument as its primary field; editing one without
    // the other would let two names of one view diverge.
    this.rootLayout = rootView;
    this.checkmarksScroll = nsvCheckmarks;
    this.closeButton = ivClose;
    this.continueText = tvContinue;
    this.dayIndexText = tvDayIndex;
    this.gradientTopView = vGrandientTop;
    this.gradientView = vGrandient;
    this.skuContainer = llSkuBC;
    this.subFullAccessText = tvSubFullAccess;
    this.subTodayText = tvSubToday;
    this.threeDYearText = tv3dYear;
    this.titleLayout = llTitle;
    this.titleText = tvTitle;
    this.bottomShadow = vGrandient;
    this.topShadow = vGrandientTop;
    this.scrollView = nsvCheckmarks;
    this.tvSecondaryAction = tvRestore;
    this.headerView = llTitle;
    this.llFeatureFirst = tvSubToday;
    this.llFeatureSecond = tvSubFullAccess;
    this.tvDescription = tvDayIndex;
    this.tvPrice = tv3dYear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a null result breaks out of the labeled block and
    // leaves the throw below holding the id that failed; no id after it is searched.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_sku_b_c;
      LinearLayoutCompat llSkuBC = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (llSkuBC == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nsv_checkmarks;
      NestedScrollView nsvCheckmarks = (NestedScrollView) ViewBindings.findChildViewById(id, rootView);
      if (nsvCheckmarks == null) {
        break missingId;
      }

      // The status bar and gradient views are fetched as plain View and need no cast; each typed
      // lookup throws ClassCastException if its id belongs to a view of another class.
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

      id = R.id.tv_day_index;
      TextView tvDayIndex = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvDayIndex == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_sub_full_access;
      TextView tvSubFullAccess = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSubFullAccess == null) {
        break missingId;
      }

      id = R.id.tv_sub_today;
      TextView tvSubToday = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSubToday == null) {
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

      // Reached only after all seventeen lookups succeed; casting the root means bind must be
      // given a ConstraintLayout.
      return new PremiumBinding((ConstraintLayout) rootView, ivClose, llSkuBC, llTitle,
          nsvCheckmarks, statusBar, toolbar, tv3dYear, tvContinue, tvDayIndex, tvRestore,
          tvSubFullAccess, tvSubToday, tvTitle, vGrandient, vGrandientTop);
    }
    // Example: if tv_day_index is absent, the ten lookups before it succeed, this line resolves
    // its id to package:id/tv_day_index, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}
