/*
 * Binds the activity_guide_language layout to typed fields. inflate builds the view tree without a
 * parent and hands it to bind, which looks up eleven child ids under the root in a fixed order and
 * fails on the first one that is absent. The found views, plus a wrapper built around the
 * ad_layout view, go into the constructor, which only stores them. getRoot returns the outer
 * FrameLayout, and bind casts that root to FrameLayout and the ad_layout child to
 * ConstraintLayout, so the layout must keep those types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class GuideLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is not a raw view: bind wraps the ad_layout ConstraintLayout in this type before storing
   * it.
   */
  @NonNull
  public final ConstraintBinding adLayout;

  @NonNull
  public final FrameLayout adLayoutNativeBanner;

  @NonNull
  public final LottieAnimationView adLoadingView;

  @NonNull
  public final LottieAnimationView adLoadingViewBanner;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clTapToEnter;

  @NonNull
  public final LinearLayoutCompat llCheck;

  @NonNull
  public final LinearLayout llCheckTapToEnter;

  @NonNull
  public final LinearLayoutCompat llTapToEnter;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final View viewShadow;

  /**
   * Stores each argument as given, with no checks. Only bind ensures that every argument was
   * actually found, so callers who construct this directly must supply real views themselves.
   */
  public GuideLanguageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintBinding adLayout, @NonNull FrameLayout adLayoutNativeBanner, @NonNull LottieAnimationView adLoadingView, @NonNull LottieAnimationView adLoadingViewBanner, @NonNull Barrier barrier, @NonNull ConstraintLayout clTapToEnter, @NonNull LinearLayoutCompat llCheck, @NonNull LinearLayout llCheckTapToEnter, @NonNull LinearLayoutCompat llTapToEnter, @NonNull RecyclerView rvLanguage, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutNativeBanner = adLayoutNativeBanner;
    this.adLoadingView = adLoadingView;
    this.adLoadingViewBanner = adLoadingViewBanner;
    this.barrier = barrier;
    this.clTapToEnter = clTapToEnter;
    this.llCheck = llCheck;
    this.llCheckTapToEnter = llCheckTapToEnter;
    this.llTapToEnter = llTapToEnter;
    this.rvLanguage = rvLanguage;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the new layout's own root unattached, so the caller
    // must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_guide_language, null, false));
  }

  @NonNull
  public static GuideLanguageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path. The block
    // returns only when all eleven lookups succeed, so the code after it runs only on failure.
    missingId: {
      id = R.id.ad_layout;
      View adLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutView == null) {
        break missingId;
      }
      // The found view is cast to ConstraintLayout before wrapping, so a different view type at
      // this id raises ClassCastException rather than the missing-view error.
      ConstraintBinding adLayout = new ConstraintBinding((ConstraintLayout) adLayoutView);

      id = R.id.ad_layout_native_banner;
      FrameLayout adLayoutNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNativeBanner == null) {
        break missingId;
      }

      id = R.id.ad_loading_view;
      LottieAnimationView adLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingView == null) {
        break missingId;
      }

      id = R.id.ad_loading_view_banner;
      LottieAnimationView adLoadingViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingViewBanner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_tap_to_enter;
      ConstraintLayout clTapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (clTapToEnter == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayoutCompat llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_check_tap_to_enter;
      LinearLayout llCheckTapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (llCheckTapToEnter == null) {
        break missingId;
      }

      id = R.id.ll_tap_to_enter;
      LinearLayoutCompat llTapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (llTapToEnter == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root cast likewise requires the layout's top-level view to be a FrameLayout.
      return new GuideLanguageBinding((FrameLayout) rootView, adLayout, adLayoutNativeBanner, adLoadingView, adLoadingViewBanner, barrier, clTapToEnter, llCheck, llCheckTapToEnter, llTapToEnter, rvLanguage, viewShadow);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/rv_language
    // if the RecyclerView lookup was the one that failed, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
