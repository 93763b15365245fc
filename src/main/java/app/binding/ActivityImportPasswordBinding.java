/*
 * Holds the views of an import screen: two NestedScrollView containers, a background image, a
 * custom ImportLoadingView, a status bar view, a top ConstraintLayout and eight TextViews. Every
 * field is final and filled once by the constructor, and getRoot returns the root
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.view.ImportLoadingView;

public final class ActivityImportPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * importBack and importScroll are both NestedScrollViews and sit side by side as constructor
   * parameters, so swapping them compiles silently. importBack is typed as a scroll container, not
   * as a button.
   */
  @NonNull
  public final NestedScrollView importBack;

  @NonNull
  public final ImageView importBackground;

  /**
   * Typed as the custom ImportLoadingView, so its own methods can be called without a cast.
   */
  @NonNull
  public final ImportLoadingView importLoading;

  @NonNull
  public final NestedScrollView importScroll;

  @NonNull
  public final View importStatusBar;

  @NonNull
  public final ConstraintLayout importTop;

  @NonNull
  public final TextView txtGoogleImport;

  /**
   * txtGoogleImport1 to txtGoogleImport3 and txtScreen1 to txtScreen2 are distinct views. The
   * constructor copies each argument straight to its own field, with no aliasing.
   */
  @NonNull
  public final TextView txtGoogleImport1;

  @NonNull
  public final TextView txtGoogleImport2;

  @NonNull
  public final TextView txtGoogleImport3;

  @NonNull
  public final TextView txtQrCode;

  @NonNull
  public final TextView txtScreen;

  @NonNull
  public final TextView txtScreen1;

  @NonNull
  public final TextView txtScreen2;

  /**
   * All eight TextView parameters share one type, so their order must match this signature
   * exactly.
   */
  public ActivityImportPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView importBack, @NonNull ImageView importBackground, @NonNull ImportLoadingView importLoading, @NonNull NestedScrollView importScroll, @NonNull View importStatusBar, @NonNull ConstraintLayout importTop, @NonNull TextView txtGoogleImport, @NonNull TextView txtGoogleImport1, @NonNull TextView txtGoogleImport2, @NonNull TextView txtGoogleImport3, @NonNull TextView txtQrCode, @NonNull TextView txtScreen, @NonNull TextView txtScreen1, @NonNull TextView txtScreen2) {
    this.rootView = rootView;
    this.importBack = importBack;
    this.importBackground = importBackground;
    this.importLoading = importLoading;
    this.importScroll = importScroll;
    this.importStatusBar = importStatusBar;
    this.importTop = importTop;
    this.txtGoogleImport = txtGoogleImport;
    this.txtGoogleImport1 = txtGoogleImport1;
    this.txtGoogleImport2 = txtGoogleImport2;
    this.txtGoogleImport3 = txtGoogleImport3;
    this.txtQrCode = txtQrCode;
    this.txtScreen = txtScreen;
    this.txtScreen1 = txtScreen1;
    this.txtScreen2 = txtScreen2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
