/*
 * Binds activity_auth_widget_guide: bind finds seven required children under the ConstraintLayout
 * root, one of them a LottieAnimationView, and inflate passes a freshly inflated tree to bind.
 * Lookups run in field order, and the first id not found aborts with an exception, so a returned
 * binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityAuthWidgetGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field holds the view whose id is widget_guide_ plus its letter, e.g. e from
   * widget_guide_e, which must be a LottieAnimationView in the layout.
   */
  @NonNull
  public final View b;

  @NonNull
  public final View d;

  @NonNull
  public final LottieAnimationView e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  public ActivityAuthWidgetGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull View d, @NonNull LottieAnimationView e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View i) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and not attached, so the caller must attach getRoot()
    // itself.
    return bind(inflater.inflate(R.layout.activity_auth_widget_guide, null, false));
  }

  @NonNull
  public static ActivityAuthWidgetGuideBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, and id still holds that lookup's id for
    // the error below.
    missingId: {
      id = R.id.widget_guide_b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.widget_guide_d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.widget_guide_e;
      LottieAnimationView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.widget_guide_f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.widget_guide_g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.widget_guide_h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.widget_guide_i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityAuthWidgetGuideBinding((ConstraintLayout) rootView, b, d, e, f, g, h, i);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without widget_guide_h, for example, fails with a message ending in
    // "id/widget_guide_h".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
