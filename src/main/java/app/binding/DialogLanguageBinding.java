/*
 * Holds typed references to a layout with a RelativeLayout root, a RecyclerView and a text view.
 * The constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvLanguage;

  @NonNull
  public final TextView tvOk;

  /**
   * The RecyclerView is stored as given; setting its adapter and layout manager is left to the
   * caller.
   */
  public DialogLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView lvLanguage, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.lvLanguage = lvLanguage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
