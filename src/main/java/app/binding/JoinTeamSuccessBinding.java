/*
 * Holds typed references to the views of the join-team success screen, so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_join_team_success
 * and passes it to bind. bind finds fifteen child views by ID in a fixed order and hands them,
 * with the root, to the constructor. Either a complete binding comes back or bind throws before
 * any object is built, so every final field is set exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class JoinTeamSuccessBinding implements ViewBinding {
  /**
   * Top view of the layout; bind fills it by casting the view it was given, and it is the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView tertiaryButton;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout topBar;

  public JoinTeamSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull FrameLayout bottomContainer, @NonNull LinearLayout bottomContent, @NonNull TextView closeButton, @NonNull TextView descriptionText, @NonNull TextView doneButton, @NonNull ConstraintLayout header, @NonNull TextView messageText, @NonNull TextView primaryButton, @NonNull TextView secondaryButton, @NonNull TextView tertiaryButton, @NonNull TextView titleBar, @NonNull TextView titleText, @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomContainer = bottomContainer;
    this.bottomContent = bottomContent;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.doneButton = doneButton;
    this.header = header;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topBar = topBar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned tree is detached and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static JoinTeamSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_join_team_success, null, false));
  }

  @NonNull
  public static JoinTeamSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each step stores its ID in id before the lookup, so a break leaves id naming
    // the view that was not found. Only a full pass through the block reaches the return.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.tertiary_button;
      TextView tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // here, even after all fifteen lookups have succeeded.
      return new JoinTeamSuccessBinding((ConstraintLayout) rootView, animationView, bottomContainer, bottomContent, closeButton, descriptionText, doneButton, header, messageText, primaryButton, secondaryButton, tertiaryButton, titleBar, titleText, toolbar, topBar);
    }
    // Turns the failing numeric ID into its resource name. For example, a missing done button
    // yields a name of the form package:id/done_button, so the error names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block exits at the first null and later
    // IDs are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
