/*
 * Holds the views of a newcomer layout: two scan-code images, an introduce container, a Lottie
 * animation for adding an account and three text views. All of them are supplied through the
 * constructor and kept in final fields.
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
import com.airbnb.lottie.LottieAnimationView;

public final class MaskNewComerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScanCodePhone;

  @NonNull
  public final ImageView ivScanCodeLaptop;

  @NonNull
  public final ConstraintLayout layoutIntroduce;

  @NonNull
  public final LottieAnimationView lottieAddAccount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFreeTrial;

  /**
   * Each argument goes to its own field, with no aliasing and no checks, so keeping every argument
   * non-null as annotated rests with the caller.
   */
  public MaskNewComerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScanCodePhone, @NonNull ImageView ivScanCodeLaptop, @NonNull ConstraintLayout layoutIntroduce, @NonNull LottieAnimationView lottieAddAccount, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView tvFreeTrial) {
    this.rootView = rootView;
    this.ivScanCodePhone = ivScanCodePhone;
    this.ivScanCodeLaptop = ivScanCodeLaptop;
    this.layoutIntroduce = layoutIntroduce;
    this.lottieAddAccount = lottieAddAccount;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvFreeTrial = tvFreeTrial;
  }

  /**
   * Returns the ConstraintLayout root, which is the view the caller attaches to show this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
