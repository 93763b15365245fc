/*
 * Binds the activity_join_team_invite layout. inflate builds the tree with no parent and passes it
 * to bind, which looks up seven views under the root by id, from action_button through toolbar,
 * and gives them to the constructor to store. The first id without a view stops bind with an
 * exception carrying that id's resource name, so no binding is created with a gap. getRoot returns
 * the outer ConstraintLayout, which the caller attaches itself.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class JoinTeamInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBarView;

  /**
   * A ConstraintLayout found among the root's descendants by the toolbar id, and distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  public JoinTeamInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton, @NonNull LottieAnimationView animationView, @NonNull ImageView backButton, @NonNull LinearLayout bottomBar, @NonNull NestedScrollView scrollView, @NonNull View statusBarView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is returned unattached and its layout params are not
    // resolved against any parent.
    return bind(inflater.inflate(R.layout.activity_join_team_invite, null, false));
  }

  @NonNull
  public static JoinTeamInviteBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path knows which view was missing.
    int id;
    // Any failed lookup breaks to the code after this block; reaching the end of the block means
    // every view was found.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Typed as a plain View, so whatever view carries status_bar_view binds without a type
      // constraint.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new JoinTeamInviteBinding((ConstraintLayout) rootView, actionButton, animationView, backButton, bottomBar, scrollView, statusBarView, toolbar);
    }
    // Resolves the last attempted id, for example to package:id/toolbar if only the toolbar lookup
    // failed, to put a readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
