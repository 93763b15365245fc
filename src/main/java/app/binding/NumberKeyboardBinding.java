/*
 * Holds the views of a numeric keypad: ten digit TextViews, one field for each digit 0 to 9, and a
 * LinearLayout named symbol, all under a ConstraintLayout. Construction only stores references, so
 * any code handling every key has to go through the ten fields by name, since there is no array or
 * index.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class NumberKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout symbol;

  /**
   * Each digit has its own field, so tvKeyboard0 through tvKeyboard9 must stay in step with the
   * digit each view shows.
   */
  @NonNull
  public final TextView tvKeyboard0;

  @NonNull
  public final TextView tvKeyboard1;

  @NonNull
  public final TextView tvKeyboard2;

  @NonNull
  public final TextView tvKeyboard3;

  @NonNull
  public final TextView tvKeyboard4;

  @NonNull
  public final TextView tvKeyboard5;

  @NonNull
  public final TextView tvKeyboard6;

  @NonNull
  public final TextView tvKeyboard7;

  @NonNull
  public final TextView tvKeyboard8;

  @NonNull
  public final TextView tvKeyboard9;

  /**
   * Arguments run root, symbol, then the digits in ascending order; the ten digit parameters are
   * all TextView, so passing two in the wrong order compiles and binds a label to the wrong field.
   */
  public NumberKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout symbol, @NonNull TextView tvKeyboard0, @NonNull TextView tvKeyboard1, @NonNull TextView tvKeyboard2, @NonNull TextView tvKeyboard3, @NonNull TextView tvKeyboard4, @NonNull TextView tvKeyboard5, @NonNull TextView tvKeyboard6, @NonNull TextView tvKeyboard7, @NonNull TextView tvKeyboard8, @NonNull TextView tvKeyboard9) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.tvKeyboard0 = tvKeyboard0;
    this.tvKeyboard1 = tvKeyboard1;
    this.tvKeyboard2 = tvKeyboard2;
    this.tvKeyboard3 = tvKeyboard3;
    this.tvKeyboard4 = tvKeyboard4;
    this.tvKeyboard5 = tvKeyboard5;
    this.tvKeyboard6 = tvKeyboard6;
    this.tvKeyboard7 = tvKeyboard7;
    this.tvKeyboard8 = tvKeyboard8;
    this.tvKeyboard9 = tvKeyboard9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
