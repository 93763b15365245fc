/*
 * Holds a ConstraintLayout root, an ImageView and a TextView for a loading display, together with
 * a variant number supplied by the caller. The constructor stores them, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ImportLoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView textView;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * Takes only two child views, and stores variant without any range check.
   */
  public ImportLoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadingIcon, @NonNull TextView loadingText, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
    // textView is not a separate view: it points to the same TextView as loadingText, so a change
    // through either field changes the one widget.
    this.textView = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
