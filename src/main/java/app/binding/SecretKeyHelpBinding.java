/*
 * Holds the root and three texts of a help message: a title, a message and a dismiss label. The
 * caller supplies views it has already found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SecretKeyHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvGotIt;

  public SecretKeyHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvGotIt) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
