/*
 * Holds typed references to one screen's views, including custom widget types from the app's own
 * view packages, beside a ConstraintLayout root. The class has no lookup logic of its own: the
 * constructor stores the given views, and getRoot returns the root so the ViewBinding contract is
 * met.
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
import authenticator.two.factor.authentication.otp.ui.view.TabLayout;
import authenticator.two.factor.authentication.otp.view.AutoFllGuideDialog;
import authenticator.two.factor.authentication.otp.view.LockGuideView;

public final class DebugAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoFllGuideDialog autoFillGuide;

  @NonNull
  public final LockGuideView lockGuideView;

  /**
   * A second ConstraintLayout, separate from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout lockGuideLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Views are stored exactly as passed; nothing is checked or searched here, so the caller must
   * supply views that belong to the same inflated layout.
   */
  public DebugAnimBinding(@NonNull ConstraintLayout rootView, @NonNull AutoFllGuideDialog autoFillGuide, @NonNull LockGuideView lockGuideView, @NonNull ConstraintLayout lockGuideLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.autoFillGuide = autoFillGuide;
    this.lockGuideView = lockGuideView;
    this.lockGuideLayout = lockGuideLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
