/*
 * Holds typed references to a screen with a RelativeLayout root, a scroll view, two RecyclerViews,
 * an input field, an image view and several other views. The constructor stores each view under
 * its own field and stores two of the views under extra names as well, so some fields are aliases
 * and not distinct views. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout commonTitle;

  @NonNull
  public final EditText etInput;

  /**
   * The same EditText as etInput; text or listeners set through it change that one view.
   */
  @NonNull
  public final EditText contentLayout;

  /**
   * A third name for the EditText in etInput and contentLayout.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final NestedScrollView nestedSv;

  @NonNull
  public final RecyclerView recyclerImgs;

  @NonNull
  public final RecyclerView rvIssue;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSend;

  /**
   * The same TextView that the constructor also stores in tvTypeTip.
   */
  @NonNull
  public final TextView tvWarning;

  /** The "choose an issue type" hint (the warning line), as the issue list's toggle names it. */
  @NonNull
  public final TextView tvTypeTip;

  /**
   * Takes twelve views but fills fifteen view fields: etInput goes into three fields and tvWarning
   * into two, so those extra fields are aliases, not separate views.
   */
  public FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout commonTitle, @NonNull EditText etInput, @NonNull FrameLayout flBack, @NonNull ImageView ivCamera, @NonNull NestedScrollView nestedSv, @NonNull RecyclerView recyclerImgs, @NonNull RecyclerView rvIssue, @NonNull View statusBar, @NonNull TextView tvSend, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.commonTitle = commonTitle;
    this.etInput = etInput;
    this.contentLayout = etInput;
    this.inputField = etInput;
    this.flBack = flBack;
    this.ivCamera = ivCamera;
    this.nestedSv = nestedSv;
    this.recyclerImgs = recyclerImgs;
    this.rvIssue = rvIssue;
    this.statusBar = statusBar;
    this.tvSend = tvSend;
    this.tvWarning = tvWarning;
    this.tvTypeTip = tvWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
