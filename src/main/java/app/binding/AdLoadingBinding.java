/*
 * Gives typed access to the views of the activity_ad_loading layout, whose name differs from the
 * class name. inflate creates that layout without a parent and passes it to bind. bind looks up
 * the five children in order and builds the binding only if all of them exist; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  public AdLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView messageText, @NonNull View overlay, @NonNull TextView percentText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.messageText = messageText;
    this.overlay = overlay;
    this.percentText = percentText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached anywhere; callers place getRoot() into their own
    // hierarchy.
    return bind(inflater.inflate(R.layout.activity_ad_loading, null, false));
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it is the one that came back null.
    // For example, it is R.id.overlay if the animation and message views were found but the
    // overlay was not.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with ClassCastException even though every child was found.
      return new AdLoadingBinding((ConstraintLayout) rootView, animationView, messageText, overlay, percentText, progressBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
