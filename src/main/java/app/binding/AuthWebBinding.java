/*
 * Gives typed access to the views of the auth_web layout: an ad container, a toolbar with a back
 * button, a WebView, two text buttons, and included error and progress layouts. inflate creates
 * the layout without a parent. bind resolves nine children in a fixed order, wraps the two
 * includes in their own bindings, and constructs the binding only when all are present. A missing
 * child stops bind with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class AuthWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ConstraintLayout clToolBar;

  /**
   * Nested binding for the included error layout found under R.id.include_error_view.
   */
  @NonNull
  public final ErrorViewBinding includeErrorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAddAccountNow;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WebView webView;

  /**
   * Bound from the child with ID layout_progress_state, not from an ID named progress, so search
   * by that ID when editing the layout.
   */
  @NonNull
  public final LoadingStateBinding progress;

  public AuthWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout, @NonNull ConstraintLayout clToolBar, @NonNull ErrorViewBinding includeErrorView, @NonNull ImageView ivBack, @NonNull View statusBar, @NonNull TextView tvAddAccountNow, @NonNull TextView tvOk, @NonNull WebView webView, @NonNull LoadingStateBinding progress) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clToolBar = clToolBar;
    this.includeErrorView = includeErrorView;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvAddAccountNow = tvAddAccountNow;
    this.tvOk = tvOk;
    this.webView = webView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthWebBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.auth_web, null, false));
  }

  @NonNull
  public static AuthWebBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup visible after the labeled block, which is how the failure
    // message names the missing view.
    int id;
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_tool_bar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      id = R.id.include_error_view;
      View includeErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorViewView == null) {
        break missingId;
      }
      // Wrapped right after its null check, before the later lookups run.
      ErrorViewBinding includeErrorView = ErrorViewBinding.bind(includeErrorViewView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_add_account_now;
      TextView tvAddAccountNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccountNow == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The progress include is checked last. If it is missing, the eight views already found and
      // the error binding are discarded, and the exception names layout_progress_state.
      id = R.id.layout_progress_state;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LoadingStateBinding progress = LoadingStateBinding.bind(progressView);

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new AuthWebBinding((ConstraintLayout) rootView, adLayout, clToolBar, includeErrorView, ivBack, statusBar, tvAddAccountNow, tvOk, webView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
