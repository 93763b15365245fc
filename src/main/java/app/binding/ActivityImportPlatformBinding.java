/*
 * Gives typed access to the views of the activity_import_platform layout: a back TextView, a top
 * bar, a status bar view and seven numbered platform containers. inflate builds the tree without a
 * parent and hands it to bind. bind checks ten IDs, then either returns a binding or throws a
 * NullPointerException naming the first absent ID. Fields are final and set once, so the binding
 * stays tied to one inflated tree.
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

public final class ActivityImportPlatformBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  /**
   * The seven platform fields are declared in alphabetical order of their names, not in ordinal
   * order: fifth, first, fourth, second, seventh, sixth, third.
   */
  @NonNull
  public final LinearLayout fifthPlatformLayout;

  @NonNull
  public final LinearLayout firstPlatformLayout;

  @NonNull
  public final LinearLayout fourthPlatformLayout;

  @NonNull
  public final LinearLayout secondPlatformLayout;

  @NonNull
  public final LinearLayout seventhPlatformLayout;

  @NonNull
  public final LinearLayout sixthPlatformLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout thirdPlatformLayout;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * Eight parameters are LinearLayouts of the same type, in the same alphabetical order as the
   * fields. Passing firstPlatformLayout in the fifthPlatformLayout slot, for instance, compiles
   * but wires the wrong container.
   */
  public ActivityImportPlatformBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull LinearLayout fifthPlatformLayout, @NonNull LinearLayout firstPlatformLayout, @NonNull LinearLayout fourthPlatformLayout, @NonNull LinearLayout secondPlatformLayout, @NonNull LinearLayout seventhPlatformLayout, @NonNull LinearLayout sixthPlatformLayout, @NonNull View statusBarView, @NonNull LinearLayout thirdPlatformLayout, @NonNull LinearLayout topBarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fifthPlatformLayout = fifthPlatformLayout;
    this.firstPlatformLayout = firstPlatformLayout;
    this.fourthPlatformLayout = fourthPlatformLayout;
    this.secondPlatformLayout = secondPlatformLayout;
    this.seventhPlatformLayout = seventhPlatformLayout;
    this.sixthPlatformLayout = sixthPlatformLayout;
    this.statusBarView = statusBarView;
    this.thirdPlatformLayout = thirdPlatformLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back unattached, and its layout_ attributes apply only
    // after the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_import_platform, null, false));
  }

  @NonNull
  public static ActivityImportPlatformBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Because checks run alphabetically, fifth_platform_layout is checked before
      // first_platform_layout. If both are absent, the message names fifth_platform_layout.
      id = R.id.fifth_platform_layout;
      LinearLayout fifthPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthPlatformLayout == null) {
        break missingId;
      }

      id = R.id.first_platform_layout;
      LinearLayout firstPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPlatformLayout == null) {
        break missingId;
      }

      id = R.id.fourth_platform_layout;
      LinearLayout fourthPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlatformLayout == null) {
        break missingId;
      }

      id = R.id.second_platform_layout;
      LinearLayout secondPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondPlatformLayout == null) {
        break missingId;
      }

      id = R.id.seventh_platform_layout;
      LinearLayout seventhPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhPlatformLayout == null) {
        break missingId;
      }

      id = R.id.sixth_platform_layout;
      LinearLayout sixthPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthPlatformLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.third_platform_layout;
      LinearLayout thirdPlatformLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlatformLayout == null) {
        break missingId;
      }

      // The tenth and final check; getting past it means every required view exists.
      id = R.id.top_bar_layout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException, even when every child was found.
      return new ActivityImportPlatformBinding((ConstraintLayout) rootView, backButton, fifthPlatformLayout, firstPlatformLayout, fourthPlatformLayout, secondPlatformLayout, seventhPlatformLayout, sixthPlatformLayout, statusBarView, thirdPlatformLayout, topBarLayout);
    }
    // getResourceName turns the numeric ID into package:type/name text, giving a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
