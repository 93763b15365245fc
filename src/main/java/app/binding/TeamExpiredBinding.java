package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class TeamExpiredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;
  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;


  public TeamExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView, @NonNull View secondView, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.root = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The flag the merged constructor takes besides the variant (kept as given).
  public boolean flag;

  public TeamExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView, @NonNull View secondView, int variant, boolean flag) {
    this(rootView, firstView, secondView, variant);
    this.flag = flag;
  }

}
