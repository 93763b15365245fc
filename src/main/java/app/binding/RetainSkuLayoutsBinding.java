/*
 * Binds a retention offer screen with start, center and end SKU layouts, month and year price
 * texts, a discount row and an off description. root is the same object as rootView. bind looks up
 * ten children by id in a fixed order and stops at the first one it cannot find. That id is then
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class RetainSkuLayoutsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutCenterSku;

  @NonNull
  public final ConstraintLayout layoutEndSku;

  @NonNull
  public final ConstraintLayout layoutStartSku;

  /**
   * Found by id tv_month_price_des in bind.
   */
  @NonNull
  public final TextView montPriceDes;

  @NonNull
  public final LinearLayout monthDiscountLayout;

  @NonNull
  public final TextView monthDiscountPrice;

  @NonNull
  public final TextView offDesText;

  @NonNull
  public final TextView thirdPrice;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearPriceDes;

  /**
   * The parameters come in the same order as the lookups in bind; the three layouts and the texts
   * are stored as passed.
   */
  public RetainSkuLayoutsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutCenterSku, @NonNull ConstraintLayout layoutEndSku, @NonNull ConstraintLayout layoutStartSku, @NonNull TextView montPriceDes, @NonNull LinearLayout monthDiscountLayout, @NonNull TextView monthDiscountPrice, @NonNull TextView offDesText, @NonNull TextView thirdPrice, @NonNull TextView yearPrice, @NonNull TextView yearPriceDes) {
    this.rootView = rootView;
    this.root = rootView;
    this.layoutCenterSku = layoutCenterSku;
    this.layoutEndSku = layoutEndSku;
    this.layoutStartSku = layoutStartSku;
    this.montPriceDes = montPriceDes;
    this.monthDiscountLayout = monthDiscountLayout;
    this.monthDiscountPrice = monthDiscountPrice;
    this.offDesText = offDesText;
    this.thirdPrice = thirdPrice;
    this.yearPrice = yearPrice;
    this.yearPriceDes = yearPriceDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the inflated ConstraintLayout; it is cast only after all ten lookups
   * succeed.
   */
  @NonNull
  public static RetainSkuLayoutsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so a break leaves id naming the one lookup that
    // failed; the success path returns inside this block.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      id = R.id.layout_center_sku;
      ConstraintLayout layoutCenterSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterSku == null) {
        break missingId;
      }

      id = R.id.layout_end_sku;
      ConstraintLayout layoutEndSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndSku == null) {
        break missingId;
      }

      id = R.id.layout_start_sku;
      ConstraintLayout layoutStartSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartSku == null) {
        break missingId;
      }

      id = R.id.tv_month_price_des;
      TextView montPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (montPriceDes == null) {
        break missingId;
      }

      // The declared variable type fixes the expected class; a view of another type with this id
      // fails with ClassCastException at the assignment, before the null check.
      id = R.id.ll_month_discount;
      LinearLayout monthDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthDiscountLayout == null) {
        break missingId;
      }

      id = R.id.tv_month_discount_price;
      TextView monthDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthDiscountPrice == null) {
        break missingId;
      }

      // Example: if only tv_off_des is missing, the six earlier lookups pass, id is set here, and
      // the exception message ends in id/tv_off_des.
      id = R.id.tv_off_des;
      TextView offDesText = ViewBindings.findChildViewById(rootView, id);
      if (offDesText == null) {
        break missingId;
      }

      id = R.id.tv_third_price;
      TextView thirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (thirdPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_price_des;
      TextView yearPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (yearPriceDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RetainSkuLayoutsBinding((ConstraintLayout) rootView, layoutCenterSku, layoutEndSku, layoutStartSku, montPriceDes, monthDiscountLayout, monthDiscountPrice, offDesText, thirdPrice, yearPrice, yearPriceDes);
    }
    // getResourceName returns the package:type/entry form of the id saved by the last step tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
