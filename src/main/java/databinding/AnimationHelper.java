package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of the first-use dialog (layout dialog_first_time_use), built by the dialog
 * itself: its text and its two buttons.
 */
public final class AnimationHelper implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addAccountNow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView readGuide;

  public AnimationHelper(@NonNull FrameLayout rootView, @NonNull TextView addAccountNow, @NonNull TextView tvContent, @NonNull TextView readGuide) {
    this.rootView = rootView;
    this.addAccountNow = addAccountNow;
    this.tvContent = tvContent;
    this.readGuide = readGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
