/*
 * Holds four text views of a confirm dialog, a title, content, cancel and yes, under a
 * LinearLayout root; the constructor stores them as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of dialog_save_confirm (SaveConfirmDialog builds it inline): title, content, cancel and yes. */
public final class TextBuilder implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * The order is cancel, content, title, yes, and all four share the TextView type, so a swap
   * compiles silently.
   */
  public TextBuilder(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
