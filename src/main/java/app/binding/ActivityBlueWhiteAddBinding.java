/*
 * Binds activity_blue_white_add, whose root is a ScrollView rather than a ConstraintLayout. bind
 * looks up ten children in field order, several under ids whose names differ from their fields,
 * and throws naming the first missing id; inflate just passes an unattached tree to bind. The
 * fields are final and set once, so code holding the binding reads the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

/** The add page (activity_blue_white_add, shared with AddAccountActivity): its scan card, gallery and manual
 * options, bar and guide animations under the ids that AddAccountActivity looks up, and its own button. */
public final class ActivityBlueWhiteAddBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, which is why bind casts the inflated root to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Both animation fields are LottieAnimationViews; the matching layout views must have that type,
   * or their assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView guideAnimation;

  @NonNull
  public final LottieAnimationView iconAnimation;

  @NonNull
  public final View optionCard;

  @NonNull
  public final ConstraintLayout primaryOptionLayout;

  @NonNull
  public final ConstraintLayout secondaryOptionLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout topBarLayout;

  /**
   * Arguments are stored as passed with no checks; use bind to get views taken from one tree.
   */
  public ActivityBlueWhiteAddBinding(@NonNull ScrollView rootView, @NonNull TextView actionButton, @NonNull ImageView actionIcon, @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView guideAnimation, @NonNull LottieAnimationView iconAnimation, @NonNull View optionCard, @NonNull ConstraintLayout primaryOptionLayout, @NonNull ConstraintLayout secondaryOptionLayout, @NonNull View statusBarView, @NonNull ConstraintLayout topBarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.contentLayout = contentLayout;
    this.guideAnimation = guideAnimation;
    this.iconAnimation = iconAnimation;
    this.optionCard = optionCard;
    this.primaryOptionLayout = primaryOptionLayout;
    this.secondaryOptionLayout = secondaryOptionLayout;
    this.statusBarView = statusBarView;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueWhiteAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the ScrollView is returned detached and must be
    // attached by the caller.
    return bind(inflater.inflate(R.layout.activity_blue_white_add, null, false));
  }

  @NonNull
  public static ActivityBlueWhiteAddBinding bind(@NonNull View rootView) {
    int id;
    // Gives one exit path: any null lookup breaks here with id left at the failing lookup.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field and id names differ from here on: guideAnimation is read from finger_animator and
      // iconAnimation from scan_btn_animator.
      id = R.id.finger_animator;
      LottieAnimationView guideAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimation == null) {
        break missingId;
      }

      id = R.id.scan_btn_animator;
      LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      // optionCard is read from cv_scan, primaryOptionLayout from cl_manually and
      // secondaryOptionLayout from cl_gallery, so renaming a layout id means editing these
      // lookups, not the field names.
      id = R.id.cv_scan;
      View optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      id = R.id.cl_manually;
      ConstraintLayout primaryOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryOptionLayout == null) {
        break missingId;
      }

      id = R.id.cl_gallery;
      ConstraintLayout secondaryOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOptionLayout == null) {
        break missingId;
      }

      // statusBarView is read from statusBar and topBarLayout from toolbar.
      id = R.id.statusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new ActivityBlueWhiteAddBinding((ScrollView) rootView, actionButton, actionIcon, contentLayout, guideAnimation, iconAnimation, optionCard, primaryOptionLayout, secondaryOptionLayout, statusBarView, topBarLayout);
    }
    // If cl_gallery is absent, for example, id still holds that value and the message ends in
    // "id/cl_gallery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
