/*
 * Holds references to a LinearLayout root with cancel, choose-from-gallery and take-photo
 * TextViews. It has no inflate or bind, so views found elsewhere are passed to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ChoosePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseFromGallery;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * The argument order is cancel, gallery, then take photo. Swapping two TextViews still compiles
   * but binds each field to the wrong view.
   */
  public ChoosePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvChooseFromGallery, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChooseFromGallery = tvChooseFromGallery;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
