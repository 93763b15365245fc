/*
 * Holds typed references to a layout with a FrameLayout root and four text views. The constructor
 * stores each view under its own field, and getRoot returns the root as the ViewBinding contract
 * requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DialogAddFirstAccountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAddAcountNow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvGoback;

  /**
   * All five views are stored as passed; none is looked up or checked, so they must come from the
   * same inflated layout.
   */
  public DialogAddFirstAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAddAcountNow, @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvGoback) {
    this.rootView = rootView;
    this.tvAddAcountNow = tvAddAcountNow;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvGoback = tvGoback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
