/*
 * Holds a permission prompt under a LinearLayout: a close icon, a title, four lines of text and a
 * settings action. The caller passes every view, and there is no id lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final TextView secondLineText;

  @NonNull
  public final TextView thirdLineText;

  @NonNull
  public final TextView fourthLineText;

  @NonNull
  public final TextView settingsButton;

  /**
   * The four line texts are taken in order first through fourth after the title, all as TextView,
   * so a misordered call still compiles.
   */
  public PermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView titleText, @NonNull TextView firstLineText,
      @NonNull TextView secondLineText, @NonNull TextView thirdLineText,
      @NonNull TextView fourthLineText, @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.firstLineText = firstLineText;
    this.secondLineText = secondLineText;
    this.thirdLineText = thirdLineText;
    this.fourthLineText = fourthLineText;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
