/*
 * Turns a layout with a ConstraintLayout root, a FrameLayout container and a text view into an
 * object with typed fields. bind searches for the two children by id and builds the binding, or
 * throws naming the first one it could not find. Two fields refer to the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView; the constructor assigns both from one argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  /**
   * Takes three views but fills four view fields, because the root is stored twice.
   */
  public EmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout emptyContainer, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.root = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched before empty_text, so if both are absent the exception names empty_container.
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new EmptyLayoutBinding((ConstraintLayout) rootView, emptyContainer, emptyText);
    }
    // Only reached through a break, when id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
