/*
 * Holds the root ConstraintLayout together with two nested bindings: llPayRetainB of type
 * PremiumBinding and llPayRetainC of type PremiumAccessBinding, all set once through the
 * constructor. getRoot returns only the root; views inside the two sub-layouts are reached through
 * those binding objects.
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

public final class ActivityDebugPayRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PremiumBinding llPayRetainB;

  @NonNull
  public final PremiumAccessBinding llPayRetainC;

  public ActivityDebugPayRetainBinding(@NonNull ConstraintLayout rootView, @NonNull PremiumBinding llPayRetainB, @NonNull PremiumAccessBinding llPayRetainC) {
    this.rootView = rootView;
    this.llPayRetainB = llPayRetainB;
    this.llPayRetainC = llPayRetainC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
