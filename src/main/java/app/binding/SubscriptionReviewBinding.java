/*
 * Holds the views of a plan picker under one ConstraintLayout root: four row layouts, a toolbar,
 * title and price texts, and continue, restore and terms texts. Several views are stored under two
 * names. Three of the rows, each with its title and price text, appear under the name passed in
 * and again under a first, second or third slot name, and the subtitle also appears as unitText.
 * Both names of a pair always hold one object, so a change made through either shows through the
 * other. The constructor takes nineteen views and fills twenty-nine fields from them.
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

public final class SubscriptionReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llOneMonth;

  @NonNull
  public final LinearLayoutCompat thirdSkuLayout;

  @NonNull
  public final LinearLayoutCompat llOneWeek;

  @NonNull
  public final LinearLayoutCompat secondSkuLayout;

  @NonNull
  public final LinearLayoutCompat llSkuX;

  @NonNull
  public final LinearLayoutCompat llThreeDays;

  @NonNull
  public final LinearLayoutCompat firstSkuLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tv3dYearSubTitle;

  @NonNull
  public final TextView firstSkuPrice;

  @NonNull
  public final TextView tv3dYearTitle;

  @NonNull
  public final TextView firstSkuTitle;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView thirdSkuTitle;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView thirdSkuPrice;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView secondSkuTitle;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView secondSkuPrice;

  /**
   * The parameter order differs from the field order, so follow the parameter list: for example
   * the fourth argument is llOneWeek, which lands in both llOneWeek and secondSkuLayout.
   */
  public SubscriptionReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayoutCompat llOneMonth, @NonNull LinearLayoutCompat llOneWeek, @NonNull LinearLayoutCompat llSkuX, @NonNull LinearLayoutCompat llThreeDays, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tv3dYearSubTitle, @NonNull TextView tv3dYearTitle, @NonNull TextView tvContinue, @NonNull TextView tvMonth, @NonNull TextView tvMonthPrice, @NonNull TextView tvRestore, @NonNull TextView tvSubTitle, @NonNull TextView tvTermsOfService, @NonNull TextView tvTitle, @NonNull TextView tvWeek, @NonNull TextView tvWeekPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llOneMonth = llOneMonth;
    // Slot three is the llOneMonth row; thirdSkuTitle and thirdSkuPrice below are tvMonth and
    // tvMonthPrice.
    this.thirdSkuLayout = llOneMonth;
    this.llOneWeek = llOneWeek;
    // Slot two is the llOneWeek row, paired with tvWeek and tvWeekPrice.
    this.secondSkuLayout = llOneWeek;
    // llSkuX is the only row layout with no slot alias.
    this.llSkuX = llSkuX;
    this.llThreeDays = llThreeDays;
    // Slot one is the llThreeDays row; its title is tv3dYearTitle, and its price slot is filled by
    // tv3dYearSubTitle.
    this.firstSkuLayout = llThreeDays;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv3dYearSubTitle = tv3dYearSubTitle;
    this.firstSkuPrice = tv3dYearSubTitle;
    this.tv3dYearTitle = tv3dYearTitle;
    this.firstSkuTitle = tv3dYearTitle;
    this.tvContinue = tvContinue;
    this.tvMonth = tvMonth;
    this.thirdSkuTitle = tvMonth;
    this.tvMonthPrice = tvMonthPrice;
    this.thirdSkuPrice = tvMonthPrice;
    this.tvRestore = tvRestore;
    this.tvSubTitle = tvSubTitle;
    // unitText and tvSubTitle are one object, so text set through either replaces what the other
    // shows.
    this.unitText = tvSubTitle;
    this.tvTermsOfService = tvTermsOfService;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
    this.secondSkuTitle = tvWeek;
    this.tvWeekPrice = tvWeekPrice;
    this.secondSkuPrice = tvWeekPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
