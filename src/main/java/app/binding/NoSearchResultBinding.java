/*
 * Presents a no-search-result panel as a view binding over a single ConstraintLayout. bind casts
 * the given view and passes it as both the outer root and the result layout, so rootView, root and
 * resultLayout all refer to one object. The constructor finds the tip and action text views
 * itself, by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class NoSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView actionView;

  /**
   * Only the two layouts come from the caller; the text views are looked up with findViewById on
   * rootView, which searches rootView and all of its descendants.
   */
  public NoSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout resultLayout) {
    this.rootView = rootView;
    this.root = rootView;
    this.resultLayout = resultLayout;
    this.tipText = rootView.findViewById(R.id.tv_title);
    this.actionView = rootView.findViewById(R.id.tv_action);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchResultBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless rootView is a ConstraintLayout; the same object
    // fills both constructor arguments.
    return new NoSearchResultBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
