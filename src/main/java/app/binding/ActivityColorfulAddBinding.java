/*
 * Collects the views of one screen into final fields, all set once through the constructor. These
 * are a toolbar with a back icon, a search row with a clear icon, a RecyclerView inside a
 * FrameLayout, three ConstraintLayout containers (enterAdd, scanAdd and uploadAdd) and placeholder
 * sub-layouts. Included sub-layouts are held as their own binding objects rather than as views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityColorfulAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout enterAdd;

  @NonNull
  public final EditText etSearch;

  /** The search box under the name the editor-action listener uses. */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout flRvGuide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchDelete;

  /**
   * A nested ErrorViewBinding whose views are reached through its own fields. layoutRvNodata has
   * the same type, so this class holds two separate instances of one sub-layout; they are adjacent
   * constructor parameters and must not be swapped.
   */
  @NonNull
  public final ErrorViewBinding layoutFa2NoSearchResult;

  @NonNull
  public final ErrorViewBinding layoutRvNodata;

  @NonNull
  public final LinearLayoutCompat llSearch;

  /**
   * Holds a ScrollContainerBinding object, not a LinearLayout, despite the ll prefix.
   */
  @NonNull
  public final ScrollContainerBinding llSkeleton;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final ConstraintLayout scanAdd;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout uploadAdd;

  public ActivityColorfulAddBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout enterAdd, @NonNull EditText etSearch, @NonNull FrameLayout flRvGuide, @NonNull ImageView ivBack, @NonNull ImageView ivSearchDelete, @NonNull ErrorViewBinding layoutFa2NoSearchResult, @NonNull ErrorViewBinding layoutRvNodata, @NonNull LinearLayoutCompat llSearch, @NonNull ScrollContainerBinding llSkeleton, @NonNull RecyclerView rvGuide, @NonNull ConstraintLayout scanAdd, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout uploadAdd) {
    this.rootView = rootView;
    this.enterAdd = enterAdd;
    this.etSearch = etSearch;
    // The same etSearch argument is stored in both fields, so etSearch and searchEdit always refer
    // to one EditText. Text, focus or listeners set through either name affect the same widget.
    this.searchEdit = etSearch;
    this.flRvGuide = flRvGuide;
    this.ivBack = ivBack;
    this.ivSearchDelete = ivSearchDelete;
    this.layoutFa2NoSearchResult = layoutFa2NoSearchResult;
    this.layoutRvNodata = layoutRvNodata;
    this.llSearch = llSearch;
    this.llSkeleton = llSkeleton;
    this.rvGuide = rvGuide;
    this.scanAdd = scanAdd;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.uploadAdd = uploadAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
