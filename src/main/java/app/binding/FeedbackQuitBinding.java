/*
 * Holds typed references to a layout with a FrameLayout root and two text views. The constructor
 * stores them as given, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class FeedbackQuitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLeave;

  /**
   * Both arguments are TextViews, so swapping them compiles but puts each view under the other's
   * field.
   */
  public FeedbackQuitBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContinue, @NonNull TextView tvLeave) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvLeave = tvLeave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
