/*
 * Holds typed references to a layout with a LinearLayout root, a nested LinearLayout and four text
 * views. The constructor stores each view under its own field, and getRoot returns the root.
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

public final class DuplicateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, unlike replaceDuplicateShow, which is a TextView, so the two need
   * different handling despite their similar names.
   */
  @NonNull
  public final LinearLayout addDuplicateShow;

  @NonNull
  public final TextView replaceDuplicateShow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvView;

  /**
   * Four arguments share the TextView type, so the order must match the parameter list or fields
   * get the wrong views.
   */
  public DuplicateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addDuplicateShow, @NonNull TextView replaceDuplicateShow, @NonNull TextView tvContent, @NonNull TextView tvReplace, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.addDuplicateShow = addDuplicateShow;
    this.replaceDuplicateShow = replaceDuplicateShow;
    this.tvContent = tvContent;
    this.tvReplace = tvReplace;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
