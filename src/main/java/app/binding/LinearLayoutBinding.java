/*
 * Binds a LinearLayout root and one TextView supplied by the caller; label and tvSend are two
 * names for the same view, both set from the constructor's label argument.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;
  public final TextView tvSend;

  public LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
    this.tvSend = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
