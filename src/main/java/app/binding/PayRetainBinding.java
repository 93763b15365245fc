/*
 * Holds a retention offer's three text views, a free-trial note, a start-free action and a yes
 * action, under a ConstraintLayout. The constructor stores references only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class PayRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFree3d;

  @NonNull
  public final TextView tvStartFree;

  @NonNull
  public final TextView tvYes;

  /**
   * The three arguments are all TextView, so their order (free-trial note, start-free, yes) is the
   * only thing tying each view to its field.
   */
  public PayRetainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFree3d, @NonNull TextView tvStartFree, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvFree3d = tvFree3d;
    this.tvStartFree = tvStartFree;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
