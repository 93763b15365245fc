/*
 * Holds the views of a plan page with start, centre and end option containers, price and time
 * texts for each, and a continue text. It matches the first plan page except for the centre tip.
 * root and actionText alias rootView and tvContinue, so pages can share handlers that use those
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class SkuPlanThreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ConstraintLayout layoutCenterSku;

  @NonNull
  public final ConstraintLayout layoutEndSku;

  @NonNull
  public final ConstraintLayout layoutStartSku;

  @NonNull
  public final TextView tvCenterSkuPrice;

  @NonNull
  public final TextView tvCenterSkuTime;

  @NonNull
  public final TextView tvContinue;

  /** The plan pages' click handlers' name for tvContinue. */
  public final TextView actionText;

  @NonNull
  public final TextView tvEndSkuPrice;

  @NonNull
  public final TextView tvEndSkuTime;

  @NonNull
  public final TextView tvStartSkuPrice;

  @NonNull
  public final TextView tvStartSkuTime;

  /**
   * The three ConstraintLayout parameters and eight TextView parameters are positional, so the
   * order must follow the field meanings exactly.
   */
  public SkuPlanThreeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout layoutCenterSku, @NonNull ConstraintLayout layoutEndSku, @NonNull ConstraintLayout layoutStartSku, @NonNull TextView tvCenterSkuPrice, @NonNull TextView tvCenterSkuTime, @NonNull TextView tvContinue, @NonNull TextView tvEndSkuPrice, @NonNull TextView tvEndSkuTime, @NonNull TextView tvStartSkuPrice, @NonNull TextView tvStartSkuTime) {
    this.rootView = rootView;
    this.root = rootView;
    this.layoutCenterSku = layoutCenterSku;
    this.layoutEndSku = layoutEndSku;
    this.layoutStartSku = layoutStartSku;
    this.tvCenterSkuPrice = tvCenterSkuPrice;
    this.tvCenterSkuTime = tvCenterSkuTime;
    this.tvContinue = tvContinue;
    // The alias makes actionText and tvContinue one view; changing text through either changes the
    // same button.
    this.actionText = tvContinue;
    this.tvEndSkuPrice = tvEndSkuPrice;
    this.tvEndSkuTime = tvEndSkuTime;
    this.tvStartSkuPrice = tvStartSkuPrice;
    this.tvStartSkuTime = tvStartSkuTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
