/*
 * Holds typed references to the guide screen's views: toolbar and search field, a list and a web
 * container, and several state blocks such as skeleton, progress, error and no-result. Instances
 * come only from the constructor, which takes each view already resolved, so the caller must find
 * all seventeen itself. Three fields are second names for views passed in under another name.
 * getRoot returns rootLayout, the field the other bindings call rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.RoundWebView;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etSearch;

  /**
   * The constructor stores the same etSearch argument here, so searchEdit and etSearch always
   * refer to one EditText.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout flRvGuide;

  @NonNull
  public final FrameLayout flWeb;

  /**
   * The same ErrorViewBinding type as layoutRvNodata, but a separate constructor argument, so the
   * two can be different included blocks.
   */
  @NonNull
  public final ErrorViewBinding includeErrorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchDelete;

  /**
   * Set from the ivSearchDelete argument, so it is the same ImageView as ivSearchDelete, not a
   * second icon.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final NoSearchResultBinding layoutFa2NoSearchResult;

  @NonNull
  public final ErrorViewBinding layoutRvNodata;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final SkeletonBinding llSkeleton;

  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final RoundWebView rwv;

  /**
   * Assigned from rwv in the constructor, so webView and rwv always refer to the same
   * RoundWebView.
   */
  @NonNull
  public final RoundWebView webView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvGotIt;

  /**
   * Takes seventeen views but fills twenty fields. searchEdit, clearIcon and webView are copies of
   * the references etSearch, ivSearchDelete and rwv.
   */
  public GuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText etSearch, @NonNull FrameLayout flRvGuide, @NonNull FrameLayout flWeb, @NonNull ErrorViewBinding includeErrorView, @NonNull ImageView ivBack, @NonNull ImageView ivSearchDelete, @NonNull NoSearchResultBinding layoutFa2NoSearchResult, @NonNull ErrorViewBinding layoutRvNodata, @NonNull LinearLayoutCompat llSearch, @NonNull SkeletonBinding llSkeleton, @NonNull ProgressBinding progress, @NonNull RecyclerView rvGuide, @NonNull RoundWebView rwv, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvGotIt) {
    this.rootLayout = rootLayout;
    this.etSearch = etSearch;
    this.searchEdit = etSearch;
    this.flRvGuide = flRvGuide;
    this.flWeb = flWeb;
    this.includeErrorView = includeErrorView;
    this.ivBack = ivBack;
    this.ivSearchDelete = ivSearchDelete;
    this.clearIcon = ivSearchDelete;
    this.layoutFa2NoSearchResult = layoutFa2NoSearchResult;
    this.layoutRvNodata = layoutRvNodata;
    this.llSearch = llSearch;
    this.llSkeleton = llSkeleton;
    this.progress = progress;
    this.rvGuide = rvGuide;
    this.rwv = rwv;
    this.webView = rwv;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootLayout, the constraint layout given first to the constructor.
    return rootLayout;
  }

}
