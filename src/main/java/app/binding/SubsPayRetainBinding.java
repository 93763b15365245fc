/*
 * Binds a subscription retention screen and exposes its banner, retain card, close icon, headline,
 * subtitle, description, hint, link and price texts, the subscribe texts, a ticker view, the title
 * bar and toolbar, a scroll container and several plan and offer rows. bind looks up twenty-five
 * child IDs in a fixed order and throws on the first one missing. If every ID is found, it builds
 * the holder with the views passed in the same order the constructor declares them. root aliases
 * rootView.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.ticker.TickerView;

public final class SubsPayRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView btnRetainCv;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView hintText;

  /**
   * kp2, llipl, rlss and yearlyyp keep the same names as their resource IDs.
   */
  @NonNull
  public final LinearLayout kp2;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout llipl;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final NestedScrollView rlss;

  @NonNull
  public final View spaceView;

  /**
   * Bound from tv_subscribe_button, while subscribeText below comes from tv_subscribe; the two IDs
   * are close, so mixing them up swaps which text each field controls.
   */
  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A TickerView from the app's own view package; the view found under ticker_view must be that
   * type.
   */
  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout weekly;

  @NonNull
  public final LinearLayout yearlyyp;

  /**
   * The parameter order is the contract with bind: twenty-five views after rootView, several
   * sharing a type, such as the TextViews and the LinearLayouts, so a reorder compiles and
   * misassigns them silently.
   */
  public SubsPayRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull CardView btnRetainCv, @NonNull ImageView closeButton, @NonNull TextView descriptionText, @NonNull FrameLayout fl1, @NonNull FrameLayout fl2, @NonNull FrameLayout fl3, @NonNull TextView headlineText, @NonNull TextView hintText, @NonNull LinearLayout kp2, @NonNull TextView linkText, @NonNull LinearLayout llipl, @NonNull LinearLayout offerLayout, @NonNull LinearLayout planLayout, @NonNull TextView priceText, @NonNull NestedScrollView rlss, @NonNull View spaceView, @NonNull TextView subscribeButton, @NonNull TextView subscribeText, @NonNull TextView subtitleText, @NonNull TickerView tickerView, @NonNull View titleBar, @NonNull ConstraintLayout toolbar, @NonNull LinearLayout weekly, @NonNull LinearLayout yearlyyp) {
    this.rootView = rootView;
    // root and rootView point to one view, and getRoot returns it through rootView.
    this.root = rootView;
    this.bannerImage = bannerImage;
    this.btnRetainCv = btnRetainCv;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.headlineText = headlineText;
    this.hintText = hintText;
    this.kp2 = kp2;
    this.linkText = linkText;
    this.llipl = llipl;
    this.offerLayout = offerLayout;
    this.planLayout = planLayout;
    this.priceText = priceText;
    this.rlss = rlss;
    this.spaceView = spaceView;
    this.subscribeButton = subscribeButton;
    this.subscribeText = subscribeText;
    this.subtitleText = subtitleText;
    this.tickerView = tickerView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.weekly = weekly;
    this.yearlyyp = yearlyyp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsPayRetainBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup, so the message after a break names the first missing
    // view. For example, if tv_hint and weekly are both absent, the error reports tv_hint because
    // it is searched earlier.
    int id;
    missingId: {
      // Lookups search rootView's children; an ID placed on the root itself would not be found and
      // would raise the missing-view error.
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.btn_retain_cv;
      CardView btnRetainCv = ViewBindings.findChildViewById(rootView, id);
      if (btnRetainCv == null) {
        break missingId;
      }

      // The iv_close ID feeds closeButton; the snackbar binding uses the same ID name for its own
      // close icon.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Field names drop the tv_ prefix and add Text, for example tv_description to
      // descriptionText; ll_offer and ll_plan become offerLayout and planLayout.
      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.kp2;
      LinearLayout kp2 = ViewBindings.findChildViewById(rootView, id);
      if (kp2 == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.llipl;
      LinearLayout llipl = ViewBindings.findChildViewById(rootView, id);
      if (llipl == null) {
        break missingId;
      }

      id = R.id.ll_offer;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.ll_plan;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The view under rlss must be a NestedScrollView; another widget type with this ID fails at
      // this assignment instead of returning null.
      id = R.id.rlss;
      NestedScrollView rlss = ViewBindings.findChildViewById(rootView, id);
      if (rlss == null) {
        break missingId;
      }

      // space_view and title_bar are kept as plain Views, so any widget type is accepted for them.
      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_button;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ticker_view;
      TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
      if (tickerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // toolbar must be a ConstraintLayout, unlike title_bar, which is accepted as any View.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.yearlyyp;
      LinearLayout yearlyyp = ViewBindings.findChildViewById(rootView, id);
      if (yearlyyp == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which here also matches the lookup order; the
      // root cast needs a ConstraintLayout.
      return new SubsPayRetainBinding((ConstraintLayout) rootView, bannerImage, btnRetainCv, closeButton, descriptionText, fl1, fl2, fl3, headlineText, hintText, kp2, linkText, llipl, offerLayout, planLayout, priceText, rlss, spaceView, subscribeButton, subscribeText, subtitleText, tickerView, titleBar, toolbar, weekly, yearlyyp);
    }
    // Reached only through a break, so id is still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
