/*
 * Holds a three-option plan picker under a LinearLayoutCompat. Each of the start, center and end
 * options has a ConstraintLayout with a price text and a time text, and a continue text sits
 * alongside them. root is the same object as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class PlanDBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Alias of rootView.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final TextView centerPrice;

  @NonNull
  public final TextView centerTime;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView endPrice;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startPrice;

  @NonNull
  public final TextView startTime;

  /**
   * The parameters run in name order, not screen order: the layouts come as center, end, start,
   * then the texts as centerPrice, centerTime, continueText, endPrice, endTime, startPrice,
   * startTime. The seven TextView arguments in a row mean a misplaced one still compiles.
   */
  public PlanDBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout centerLayout, @NonNull ConstraintLayout endLayout, @NonNull ConstraintLayout startLayout, @NonNull TextView centerPrice, @NonNull TextView centerTime, @NonNull TextView continueText, @NonNull TextView endPrice, @NonNull TextView endTime, @NonNull TextView startPrice, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.root = rootView;
    this.centerLayout = centerLayout;
    this.endLayout = endLayout;
    this.startLayout = startLayout;
    this.centerPrice = centerPrice;
    this.centerTime = centerTime;
    this.continueText = continueText;
    this.endPrice = endPrice;
    this.endTime = endTime;
    this.startPrice = startPrice;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
