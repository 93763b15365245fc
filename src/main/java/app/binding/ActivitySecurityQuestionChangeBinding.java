/*
 * Binds a screen's back icon, status bar spacer and toolbar container to typed fields, and exposes
 * the root under two field names. inflate builds the layout without a parent. bind resolves the
 * three ids in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivitySecurityQuestionChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate view. The constructor gives it the same root object as rootView, so
   * both fields always refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  public ActivitySecurityQuestionChangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull View statusBarView, @NonNull ConstraintLayout layoutToolbar) {
    this.rootView = rootView;
    // Copies the constructor's root argument, which is why the constructor has no parameter for
    // root.
    this.root = rootView;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityQuestionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_security_question_change, null, false));
  }

  @NonNull
  public static ActivitySecurityQuestionChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // The view passed to bind becomes both rootView and root, and it must be a ConstraintLayout
      // or the cast throws.
      return new ActivitySecurityQuestionChangeBinding((ConstraintLayout) rootView, ivBack, statusBarView, layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
