/*
 * Binds a loading or error state layout. bind finds a Lottie animation view and two text views by
 * ID, and the constructor stores them. The root is exposed under three names and the action text
 * under two.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * errorContainer, root and rootView all hold the one ConstraintLayout passed as the root, so
   * showing or hiding it through any of these names affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * retryButton and tvAction are the same TextView, the one with ID tv_action.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMessage;

  public LoadingStateBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull TextView retryButton, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.errorContainer = rootView;
    this.root = rootView;
    this.lottieView = lottieView;
    this.retryButton = retryButton;
    this.tvAction = retryButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order lottie_loading_state, tv_action, tv_message, and the first missing
   * view is named in the exception. A root that is not a ConstraintLayout fails at the cast.
   */
  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_loading_state;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LoadingStateBinding((ConstraintLayout) rootView, lottieView, retryButton, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
