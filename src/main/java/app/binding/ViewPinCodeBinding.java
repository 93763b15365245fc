/*
 * Holds the views of the pin-code layout so callers reach them as typed fields: the root
 * LinearLayout, the title and error-tip texts, the error-tip row, the pcvLayoutNumber row and four
 * indicator views. The constructor only stores what it is given, and getRoot hands back the stored
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ViewPinCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutErrorTip;

  @NonNull
  public final LinearLayout pcvLayoutNumber;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four indicators are separate plain View fields rather than an array, so code that walks
   * them names each one.
   */
  @NonNull
  public final View pinIndicator1;

  @NonNull
  public final View pinIndicator2;

  @NonNull
  public final View pinIndicator3;

  @NonNull
  public final View pinIndicator4;

  /**
   * Each argument is stored as passed, with no lookup or null check here, so every view must
   * already be found.
   */
  public ViewPinCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutErrorTip, @NonNull LinearLayout pcvLayoutNumber, @NonNull TextView tvErrorTip, @NonNull TextView tvTitle, @NonNull View pinIndicator1, @NonNull View pinIndicator2, @NonNull View pinIndicator3, @NonNull View pinIndicator4) {
    this.rootView = rootView;
    this.layoutErrorTip = layoutErrorTip;
    this.pcvLayoutNumber = pcvLayoutNumber;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
    this.pinIndicator1 = pinIndicator1;
    this.pinIndicator2 = pinIndicator2;
    this.pinIndicator3 = pinIndicator3;
    this.pinIndicator4 = pinIndicator4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
