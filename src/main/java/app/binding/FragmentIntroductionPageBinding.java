/*
 * Binds one introduction page: a FrameLayout root holding a single animation view. inflate builds
 * the fragment_introduction_page tree, and bind requires the lav_introduction child before
 * building the instance. Because each step inflates the same layout, each instance carries its own
 * independent animation view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

/** One introduction step: its animation. */
public final class FragmentIntroductionPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The binding loads no animation and starts no playback, so what this view shows is set by the
   * layout or by the caller.
   */
  @NonNull
  public final LottieAnimationView animationView;

  public FragmentIntroductionPageBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_introduction_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id. If it is absent, the block is left at once and the exception
      // names lav_introduction.
      id = R.id.lav_introduction;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another top element throws
      // ClassCastException here.
      return new FragmentIntroductionPageBinding((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
