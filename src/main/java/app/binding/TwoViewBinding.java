package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class TwoViewBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup root;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  public TwoViewBinding(@NonNull ViewGroup rootView, @NonNull View firstView, @NonNull View secondView, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.root = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  // One class for two layouts of the same shape (the team-expired view: variant 5, the sync
  // animation pair: variant 4); the flag the merged constructor takes is kept as given.
  public boolean flag;

  public TwoViewBinding(@NonNull ViewGroup rootView, @NonNull View firstView, @NonNull View secondView, int variant, boolean flag) {
    this(rootView, firstView, secondView, variant);
    this.flag = flag;
  }

}
