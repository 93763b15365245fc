/*
 * Gives typed access to the views of the activity_introduction_page layout: a ViewPager2, four
 * indicator views, an indicator container, a bottom area with back, next and secondary TextViews,
 * and a status bar view. inflate builds the tree without a parent and passes it to bind. bind
 * checks eleven IDs alphabetically, then either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityIntroductionPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The four indicators are plain Views, so changing their look, such as background or size, uses
   * generic View calls without a cast.
   */
  @NonNull
  public final View firstIndicator;

  @NonNull
  public final View fourthIndicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final View secondIndicator;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View thirdIndicator;

  /**
   * A ViewPager2, whose pages come from a RecyclerView.Adapter that the caller sets.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow alphabetical ID order, which places fourthIndicator before secondIndicator.
   * Five of them are plain Views, so an out-of-order argument compiles without error.
   */
  public ActivityIntroductionPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull LinearLayout bottomLayout, @NonNull View firstIndicator, @NonNull View fourthIndicator, @NonNull LinearLayout indicatorLayout, @NonNull TextView nextButton, @NonNull View secondIndicator, @NonNull TextView secondaryButton, @NonNull View statusBarView, @NonNull View thirdIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.firstIndicator = firstIndicator;
    this.fourthIndicator = fourthIndicator;
    this.indicatorLayout = indicatorLayout;
    this.nextButton = nextButton;
    this.secondIndicator = secondIndicator;
    this.secondaryButton = secondaryButton;
    this.statusBarView = statusBarView;
    this.thirdIndicator = thirdIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached, and its layout_ attributes apply only
    // after the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_introduction_page, null, false));
  }

  @NonNull
  public static ActivityIntroductionPageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it names the missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.first_indicator;
      View firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      // Alphabetical order means fourth_indicator is checked before second_indicator and
      // third_indicator. If all three are absent, the message names fourth_indicator.
      id = R.id.fourth_indicator;
      View fourthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fourthIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_indicator;
      View secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.third_indicator;
      View thirdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (thirdIndicator == null) {
        break missingId;
      }

      // The last of the eleven checks; getting past it means every required view exists.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new ActivityIntroductionPageBinding((ConstraintLayout) rootView, backButton, bottomLayout, firstIndicator, fourthIndicator, indicatorLayout, nextButton, secondIndicator, secondaryButton, statusBarView, thirdIndicator, viewPager);
    }
    // Converts the numeric ID to package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
