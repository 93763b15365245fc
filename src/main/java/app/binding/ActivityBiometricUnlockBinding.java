/*
 * Binds activity_biometric_unlock: inflate inflates the layout unattached, and bind finds its two
 * LinearLayouts and a status-bar view below the ConstraintLayout root. If a child is absent, bind
 * throws and names the first id not found, so a returned binding has all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityBiometricUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mainLoadLayout;

  @NonNull
  public final LinearLayout mainPinSearcLayout;

  @NonNull
  public final View statusBarView;

  public ActivityBiometricUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mainLoadLayout, @NonNull LinearLayout mainPinSearcLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.mainLoadLayout = mainLoadLayout;
    this.mainPinSearcLayout = mainPinSearcLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is unattached; the caller adds getRoot() to a window or container.
    return bind(inflater.inflate(R.layout.activity_biometric_unlock, null, false));
  }

  @NonNull
  public static ActivityBiometricUnlockBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.main_load_layout;
      LinearLayout mainLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadLayout == null) {
        break missingId;
      }

      id = R.id.main_pin_searc_layout;
      LinearLayout mainPinSearcLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainPinSearcLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBiometricUnlockBinding((ConstraintLayout) rootView, mainLoadLayout, mainPinSearcLayout, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, e.g. "id/status_bar_view" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
