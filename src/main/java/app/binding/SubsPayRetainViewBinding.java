/*
 * Holds typed references to the children of one layout with a ConstraintLayout root: price texts,
 * a close image, a countdown view, an offer animation layout and several buttons and containers.
 * The static bind looks up thirteen required child IDs in a fixed order and builds the nested
 * RetainSkuLayoutsBinding from the sku_layouts view. It then casts the root and passes everything
 * to the constructor, which only stores the references. If any lookup returns null, the failing ID
 * becomes a resource name in a NullPointerException, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.CountDownView;
import authenticator.two.factor.authentication.otp.view.SubscriptionOffer40PercentAnimLayout;

public final class SubsPayRetainViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, stored a second time under another name; both fields always refer to
   * the layout passed to the constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnSkuMonthPrice;

  @NonNull
  public final TextView btnSkuYearPrice;

  /**
   * Bound from the iv_close ID, so the field name does not match the layout ID.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SubscriptionOffer40PercentAnimLayout offerAnimLayout;

  /**
   * Bound from the count_down_view ID, not an ID named after this field.
   */
  @NonNull
  public final CountDownView progressView;

  @NonNull
  public final ConstraintLayout retainView;

  @NonNull
  public final TextView shrinkButton;

  /**
   * A nested binding built from the sku_layouts view rather than a view itself, so callers go one
   * level deeper to reach the views it wraps.
   */
  @NonNull
  public final RetainSkuLayoutsBinding skuLayouts;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvExclusiveOffer;

  /**
   * Bound from the tv_update ID.
   */
  @NonNull
  public final TextView updateButton;

  @NonNull
  public final ConstraintLayout containerView;

  public SubsPayRetainViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkuMonthPrice, @NonNull TextView btnSkuYearPrice, @NonNull ImageView closeButton, @NonNull TextView descriptionText, @NonNull SubscriptionOffer40PercentAnimLayout offerAnimLayout, @NonNull CountDownView progressView, @NonNull ConstraintLayout retainView, @NonNull TextView shrinkButton, @NonNull RetainSkuLayoutsBinding skuLayouts, @NonNull View statusBarView, @NonNull TextView tvExclusiveOffer, @NonNull TextView updateButton, @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnSkuMonthPrice = btnSkuMonthPrice;
    this.btnSkuYearPrice = btnSkuYearPrice;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.offerAnimLayout = offerAnimLayout;
    this.progressView = progressView;
    this.retainView = retainView;
    this.shrinkButton = shrinkButton;
    this.skuLayouts = skuLayouts;
    this.statusBarView = statusBarView;
    this.tvExclusiveOffer = tvExclusiveOffer;
    this.updateButton = updateButton;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsPayRetainViewBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once control breaks out of the block, it still holds
    // the ID of the view that was not found.
    int id;
    // Labeled block: each break skips the return and jumps to the error path below, so the first
    // missing ID in this order is the one reported and later IDs are never checked.
    missingId: {
      id = R.id.btn_sku_month_price;
      TextView btnSkuMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuMonthPrice == null) {
        break missingId;
      }

      id = R.id.btn_sku_year_price;
      TextView btnSkuYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuYearPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.offer_anim_layout;
      SubscriptionOffer40PercentAnimLayout offerAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerAnimLayout == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.retain_view;
      ConstraintLayout retainView = ViewBindings.findChildViewById(rootView, id);
      if (retainView == null) {
        break missingId;
      }

      id = R.id.shrink_button;
      TextView shrinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shrinkButton == null) {
        break missingId;
      }

      id = R.id.sku_layouts;
      // Fetched as a plain View because it is only handed to RetainSkuLayoutsBinding.bind.
      View skuLayoutsView = ViewBindings.findChildViewById(rootView, id);
      if (skuLayoutsView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind raises leaves this
      // method before status_bar_view and the later IDs are looked at.
      RetainSkuLayoutsBinding skuLayouts = RetainSkuLayoutsBinding.bind(skuLayoutsView);

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_offer;
      TextView tvExclusiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveOffer == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.container_view;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root type fails here with
      // a ClassCastException even though every child was found.
      return new SubsPayRetainViewBinding((ConstraintLayout) rootView, btnSkuMonthPrice, btnSkuYearPrice, closeButton, descriptionText, offerAnimLayout, progressView, retainView, shrinkButton, skuLayouts, statusBarView, tvExclusiveOffer, updateButton, containerView);
    }
    // Reached only through a break. For example, if iv_close is absent, id still holds
    // R.id.iv_close and the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
