/*
 * Binds fifteen required children under a ConstraintLayout root: a status bar view, a close image,
 * a banner image, two Lottie animations, a countdown with its background, price texts, an animated
 * subscribe button, and privacy and terms texts. inflate builds the layout without a parent and
 * hands it to bind. bind looks up each child in declaration order, then casts the root and calls
 * the constructor. If any ID is not found, bind stops at that one and throws a
 * NullPointerException carrying its resource name, so callers either get every field filled or an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.CountDownView;
import authenticator.two.factor.authentication.otp.view.SubsAnimButtonView;

/** The trial-expired offer screen (layout trial_expired). */
public final class TrialExpiredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind looks it up as one.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBanner;

  /**
   * lottieBackground and lottieForeground come from the separate IDs lottie_background and
   * lottie_foreground; each animation is reached through its own field, and nothing here ties the
   * two together.
   */
  @NonNull
  public final LottieAnimationView lottieBackground;

  @NonNull
  public final LottieAnimationView lottieForeground;

  @NonNull
  public final TextView tvDaysTip;

  /**
   * A plain View bound from count_down_background, held apart from countDownView.
   */
  @NonNull
  public final View countDownBackground;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * The lookup's generic result is assigned to SubsAnimButtonView, so a different view class under
   * btn_subscribe fails with a ClassCastException inside bind.
   */
  @NonNull
  public final SubsAnimButtonView btnSubscribe;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  /**
   * Sixteen arguments are stored in order with no checks; several neighbours share a type, for
   * example tvPriceTitle and tvOriginalPrice, so a swapped call still compiles.
   */
  public TrialExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivBanner, @NonNull LottieAnimationView lottieBackground, @NonNull LottieAnimationView lottieForeground, @NonNull TextView tvDaysTip, @NonNull View countDownBackground, @NonNull CountDownView countDownView, @NonNull LinearLayout llPrice, @NonNull TextView tvPriceTitle, @NonNull TextView tvOriginalPrice, @NonNull SubsAnimButtonView btnSubscribe, @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivBanner = ivBanner;
    this.lottieBackground = lottieBackground;
    this.lottieForeground = lottieForeground;
    this.tvDaysTip = tvDaysTip;
    this.countDownBackground = countDownBackground;
    this.countDownView = countDownView;
    this.llPrice = llPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.btnSubscribe = btnSubscribe;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the caller must add getRoot to a view group
    // or window itself.
    return bind(inflater.inflate(R.layout.trial_expired, null, false));
  }

  @NonNull
  public static TrialExpiredBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that the error path after a break can name it.
    int id;
    // Each check breaks out on the first null; with count_down_view absent, the eight lookups
    // before it succeed and the message names count_down_view.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.lottie_background;
      LottieAnimationView lottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackground == null) {
        break missingId;
      }

      id = R.id.lottie_foreground;
      LottieAnimationView lottieForeground = ViewBindings.findChildViewById(rootView, id);
      if (lottieForeground == null) {
        break missingId;
      }

      id = R.id.tv_days_tip;
      TextView tvDaysTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTip == null) {
        break missingId;
      }

      id = R.id.count_down_background;
      View countDownBackground = ViewBindings.findChildViewById(rootView, id);
      if (countDownBackground == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      SubsAnimButtonView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Requires the given root to be a ConstraintLayout; otherwise a ClassCastException follows
      // even after all fifteen lookups succeeded.
      return new TrialExpiredBinding((ConstraintLayout) rootView, statusBarView, clContent, ivClose, ivBanner, lottieBackground, lottieForeground, tvDaysTip, countDownBackground, countDownView, llPrice, tvPriceTitle, tvOriginalPrice, btnSubscribe, tvPrivacy, tvTerms);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
