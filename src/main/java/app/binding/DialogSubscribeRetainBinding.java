/*
 * Turns the dialog_subscribe_retain layout into an object with typed fields for two LinearLayouts
 * and six text views. inflate builds the tree and passes its root to bind; bind looks the children
 * up one at a time in a fixed order and calls the constructor only when every lookup succeeded.
 * The first view not found ends the search and becomes the subject of the thrown exception.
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

public final class DialogSubscribeRetainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llStyleA;

  @NonNull
  public final LinearLayout llStyleB;

  @NonNull
  public final TextView tvAuthYearPrice;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSave50;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the lookup order in bind; swapping two same-typed arguments would
   * compile but put views under the wrong fields.
   */
  public DialogSubscribeRetainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llStyleA, @NonNull LinearLayout llStyleB, @NonNull TextView tvAuthYearPrice, @NonNull TextView tvLeave, @NonNull TextView tvSave50, @NonNull TextView tvSend, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llStyleA = llStyleA;
    this.llStyleB = llStyleB;
    this.tvAuthYearPrice = tvAuthYearPrice;
    this.tvLeave = tvLeave;
    this.tvSave50 = tvSave50;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot false, so the root comes back detached and its layout_
    // attributes are not resolved against a parent.
    return bind(inflater.inflate(R.layout.dialog_subscribe_retain, null, false));
  }

  @NonNull
  public static DialogSubscribeRetainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so any break leaves id holding the id of the view that was just
    // found missing.
    missingId: {
      // The order of these eight searches decides which missing view is reported when more than
      // one is absent.
      id = R.id.ll_style_a;
      LinearLayout llStyleA = ViewBindings.findChildViewById(rootView, id);
      if (llStyleA == null) {
        break missingId;
      }

      id = R.id.ll_style_b;
      LinearLayout llStyleB = ViewBindings.findChildViewById(rootView, id);
      if (llStyleB == null) {
        break missingId;
      }

      id = R.id.tv_auth_year_price;
      TextView tvAuthYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_save50;
      TextView tvSave50 = ViewBindings.findChildViewById(rootView, id);
      if (tvSave50 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout, even when all
      // eight children were found.
      return new DialogSubscribeRetainBinding((ConstraintLayout) rootView, llStyleA, llStyleB, tvAuthYearPrice, tvLeave, tvSave50, tvSend, tvTip, tvTitle);
    }
    // For example, if tv_save50 is absent, the searches for ll_style_a through tv_leave succeed,
    // id is left at R.id.tv_save50, the last three ids are never searched, and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
