/*
 * Holds a picture-selection screen under a ConstraintLayout: a back icon, a RecyclerPreloadView
 * from the picture selector library, a status-bar spacer, a toolbar and an empty-state text. The
 * constructor stores the caller's views, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.luck.picture.lib.widget.RecyclerPreloadView;

public final class PictureSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A RecyclerPreloadView, not a plain RecyclerView, so setup code needs that library's type.
   */
  @NonNull
  public final RecyclerPreloadView recycler;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvDataEmpty;

  /**
   * Arguments follow field order; no view is checked or found here.
   */
  public PictureSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerPreloadView recycler, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvDataEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvDataEmpty = tvDataEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
