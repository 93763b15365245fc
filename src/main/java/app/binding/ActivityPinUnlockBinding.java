/*
 * Binds two views of a screen layout, a toolbar container and a status bar spacer, to typed
 * fields. inflate builds the tree with no parent. bind resolves both ids or throws a
 * NullPointerException naming the one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityPinUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final View vStatusBar;

  public ActivityPinUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clToolbar, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pin_unlock, null, false));
  }

  @NonNull
  public static ActivityPinUnlockBinding bind(@NonNull View rootView) {
    int id;
    // cl_toolbar is checked before v_status_bar, so if both are absent the message names
    // cl_toolbar.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      return new ActivityPinUnlockBinding((ConstraintLayout) rootView, clToolbar, vStatusBar);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
