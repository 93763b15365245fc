/*
 * Binds a screen layout with a Lottie animation, header and toolbar containers, title and subtitle
 * texts, three text buttons, a bottom LinearLayout and an ImportLoadingView overlay. inflate
 * creates the tree without a parent. bind resolves the ten ids in a fixed order and throws a
 * NullPointerException naming the first missing one. The getters at the end return the same field
 * objects under other names, so a caller can use either set. They create nothing and look nothing
 * up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.view.ImportLoadingView;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityTeamSubsSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImportLoadingView vOverlay;

  /**
   * Each parameter is stored unchanged, and all fields are final, so the getters below always
   * return the same instances the constructor received.
   */
  public ActivityTeamSubsSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull LinearLayout bottomContent, @NonNull TextView doneButton, @NonNull ConstraintLayout header, @NonNull TextView primaryButton, @NonNull TextView secondaryButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ConstraintLayout toolbar, @NonNull ImportLoadingView vOverlay) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomContent = bottomContent;
    this.doneButton = doneButton;
    this.header = header;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSubsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and its layout_ attributes are not
    // resolved against a container.
    return bind(inflater.inflate(R.layout.activity_team_subs_success, null, false));
  }

  @NonNull
  public static ActivityTeamSubsSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // v_overlay is checked last, so a layout without it fails only after the other nine views
      // have been found.
      id = R.id.v_overlay;
      ImportLoadingView vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTeamSubsSuccessBinding((ConstraintLayout) rootView, animationView, bottomContent, doneButton, header, primaryButton, secondaryButton, subtitleText, titleText, toolbar, vOverlay);
    }
    // getResourceName converts the failed id into its resource name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The same views under the names TeamSubsSuccessActivity gives them.

  @NonNull
  public View getVTitleBar() {
    // The return type is widened to View, so a caller needing ConstraintLayout methods must cast
    // or use the toolbar field.
    return toolbar;
  }

  @NonNull
  public View getTb() {
    // Returns header, not toolbar, so getVTitleBar and getTb map to two different containers.
    return header;
  }

  @NonNull
  public TextView getTvMain() {
    // Same object as titleText.
    return titleText;
  }

  @NonNull
  public TextView getTvBottom() {
    // Same object as subtitleText.
    return subtitleText;
  }

  @NonNull
  public TextView getTvMove() {
    // Returns doneButton, not either of the other two buttons.
    return doneButton;
  }

  @NonNull
  public TextView getTvGift() {
    // Returns secondaryButton, while getTvAction returns primaryButton.
    return secondaryButton;
  }

  @NonNull
  public TextView getTvAction() {
    // Same object as primaryButton.
    return primaryButton;
  }

  @NonNull
  public LottieAnimationView getCtBg() {
    // Returns the Lottie animation view.
    return animationView;
  }

  @NonNull
  public View getRlContainer() {
    // Returns bottomContent, a LinearLayout, widened to View.
    return bottomContent;
  }
}
