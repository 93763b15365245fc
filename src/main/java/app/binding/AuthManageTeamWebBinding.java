/*
 * Holds references to a screen's toolbar, content container, error and expired-state layouts, back
 * button, status bar view, progress bar and WebView. It has no inflate or bind method. Whoever
 * creates it must locate every view and build the nested LoadingStateBinding and TwoViewBinding
 * before calling the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class AuthManageTeamWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LoadingStateBinding errorLayout;

  @NonNull
  public final TwoViewBinding expiredLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Stores each argument as given, with no lookup or type check. Making sure all the views come
   * from one inflated hierarchy is left to the caller.
   */
  public AuthManageTeamWebBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull FrameLayout contentContainer, @NonNull LoadingStateBinding errorLayout, @NonNull TwoViewBinding expiredLayout, @NonNull ImageView backButton, @NonNull View statusBarView, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.errorLayout = errorLayout;
    this.expiredLayout = expiredLayout;
    this.backButton = backButton;
    this.statusBarView = statusBarView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
