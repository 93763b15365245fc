/*
 * Inflates one screen layout and resolves its eight child views into typed final fields. Those
 * views are two Lottie animations, two LinearLayouts, a close icon, a status bar spacer and two
 * text views. inflate builds the tree with no parent and passes it to bind. bind looks up each id
 * in a fixed order and builds the binding only when every view is found. A missing id ends the
 * lookup at once and is reported as a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityPasswordAddSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView cardAnim;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LottieAnimationView successAnim;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTip;

  public ActivityPasswordAddSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView cardAnim, @NonNull LinearLayout cardLayout, @NonNull ImageView ivClose, @NonNull View statusBarView, @NonNull LottieAnimationView successAnim, @NonNull LinearLayout successLayout, @NonNull TextView tvDone, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cardAnim = cardAnim;
    this.cardLayout = cardLayout;
    this.ivClose = ivClose;
    this.statusBarView = statusBarView;
    this.successAnim = successAnim;
    this.successLayout = successLayout;
    this.tvDone = tvDone;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // the root comes back unattached.
    return bind(inflater.inflate(R.layout.activity_password_add_success, null, false));
  }

  @NonNull
  public static ActivityPasswordAddSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the last id tried, so after a break it names exactly the view that was missing.
    missingId: {
      id = R.id.card_anim;
      LottieAnimationView cardAnim = ViewBindings.findChildViewById(rootView, id);
      if (cardAnim == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.success_anim;
      LottieAnimationView successAnim = ViewBindings.findChildViewById(rootView, id);
      if (successAnim == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ActivityPasswordAddSuccessBinding((ConstraintLayout) rootView, cardAnim, cardLayout, ivClose, statusBarView, successAnim, successLayout, tvDone, tvTip);
    }
    // Example: if card_layout is absent, id still equals R.id.card_layout here, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
