/*
 * Gives typed access to the views of the activity_import_password_guide layout: a back TextView,
 * two guide containers, a top bar and a status bar view. inflate creates the tree without a parent
 * and passes it to bind. bind checks five IDs in alphabetical order, then either builds the
 * binding or throws, naming the first absent ID.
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

public final class ActivityImportPasswordGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout firstGuideLayout;

  @NonNull
  public final LinearLayout secondGuideLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout topBarLayout;

  public ActivityImportPasswordGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull LinearLayout firstGuideLayout, @NonNull LinearLayout secondGuideLayout, @NonNull View statusBarView, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstGuideLayout = firstGuideLayout;
    this.secondGuideLayout = secondGuideLayout;
    this.statusBarView = statusBarView;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportPasswordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, so its layout_ attributes take effect only once
    // the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_import_password_guide, null, false));
  }

  @NonNull
  public static ActivityImportPasswordGuideBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after an early break it identifies the missing view.
    // For example, if back_button and first_guide_layout are found but second_guide_layout is not,
    // the message names second_guide_layout.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.first_guide_layout;
      LinearLayout firstGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideLayout == null) {
        break missingId;
      }

      id = R.id.second_guide_layout;
      LinearLayout secondGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The last check; getting past it means all five views exist.
      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException.
      return new ActivityImportPasswordGuideBinding((ConstraintLayout) rootView, backButton, firstGuideLayout, secondGuideLayout, statusBarView, topBarLayout);
    }
    // Converts the numeric ID to its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
