/*
 * Gives typed access to the title and description text views of the guide's first-page layout.
 * Both inflate overloads end in bind, which can also be called on a tree that is already inflated.
 * bind resolves each required child id in turn and builds the instance, and getRoot returns the
 * top ConstraintLayout that a caller places on screen.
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

public final class FirstPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  public FirstPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent only supplies layout params.
    // attaching is a separate step, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_guide_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstPageBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup returns null the break leaves id naming the
    // view that was not found, for the exception message.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new FirstPageBinding((ConstraintLayout) rootView, titleView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
