/*
 * Holds references to a dialog's views: a close image, the gradient text views btnGet, tvNow and
 * tvOffer, plain text views, and content, button and info containers. It has no inflate or bind,
 * so the caller passes already found views to the constructor. getContent and getCover return two
 * of those stored fields through methods.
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
import authenticator.two.factor.authentication.otp.view.ChristmasGradientTextView;

public final class ChristmasDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias: the constructor stores the same ConstraintLayout in both root and rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ChristmasGradientTextView btnGet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ChristmasGradientTextView tvNow;

  @NonNull
  public final ChristmasGradientTextView tvOffer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ConstraintLayout cdvInfo;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clButton;

  /**
   * Takes eleven arguments, four of them ConstraintLayouts, and only the first of those becomes
   * rootView and root. Passing the containers in the wrong order compiles but assigns them to the
   * wrong fields.
   */
  public ChristmasDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull ChristmasGradientTextView btnGet, @NonNull ImageView ivClose, @NonNull TextView tvContinue, @NonNull TextView tvOriginalPrice, @NonNull ChristmasGradientTextView tvNow, @NonNull ChristmasGradientTextView tvOffer, @NonNull TextView tvInfo, @NonNull ConstraintLayout cdvInfo, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clButton) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnGet = btnGet;
    this.ivClose = ivClose;
    this.tvContinue = tvContinue;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvNow = tvNow;
    this.tvOffer = tvOffer;
    this.tvInfo = tvInfo;
    this.cdvInfo = cdvInfo;
    this.clContent = clContent;
    this.clButton = clButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The offer's content block (the main screen grows it in). */
  @NonNull
  public ConstraintLayout getContent() {
    // Returns the same object held in the public clContent field.
    return clContent;
  }

  /** The close button over the offer (faded in with the content). */
  @NonNull
  public ImageView getCover() {
    // Returns ivClose itself, so the field and this method reach one and the same view.
    return ivClose;
  }
}
