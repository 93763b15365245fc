/*
 * Binds the views of a paging screen built on a LeftSwipeViewPager, with next and skip controls
 * and three progress images. Several views are exposed under two names each. The constructor
 * stores progress1 to progress3 again as indicatorFirst to indicatorThird, and skip again as
 * backButton, so each pair refers to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.LeftSwipeViewPager;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView progress1;

  /**
   * Not a separate view: the constructor fills it from the progress1 argument, so indicatorFirst
   * == progress1. The same holds for indicatorSecond and indicatorThird.
   */
  @NonNull
  public final ImageView indicatorFirst;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ImageView indicatorSecond;

  @NonNull
  public final ImageView progress3;

  @NonNull
  public final ImageView indicatorThird;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView skip;

  /**
   * The same object as skip. Hiding or relabelling it through either name changes the one view.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final LeftSwipeViewPager pager;

  /**
   * Takes nine views but fills thirteen fields, because four fields are aliases of other
   * arguments.
   */
  public ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView next, @NonNull ImageView progress1, @NonNull ImageView progress2, @NonNull ImageView progress3, @NonNull LinearLayoutCompat bottomLayout, @NonNull ConstraintLayout toolbar, @NonNull TextView skip, @NonNull LeftSwipeViewPager pager) {
    this.rootView = rootView;
    this.next = next;
    this.progress1 = progress1;
    this.indicatorFirst = progress1;
    this.progress2 = progress2;
    this.indicatorSecond = progress2;
    this.progress3 = progress3;
    this.indicatorThird = progress3;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.skip = skip;
    this.backButton = skip;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
