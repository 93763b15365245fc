/*
 * Gives typed, direct access to the views of the activity_category_manage layout. inflate builds
 * the tree without a parent and passes it to bind. bind finds each required child by ID in
 * alphabetical order, then either returns a binding or throws, naming the first ID it could not
 * find. Every field is final and set once by the constructor.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCategoryManageBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the view it is given to ConstraintLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ConstraintLayout clAddCategory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView rvCategoryList;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleBar;

  public ActivityCategoryManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryTitle, @NonNull ConstraintLayout clAddCategory, @NonNull ImageView ivBack, @NonNull SwipeRecyclerView rvCategoryList, @NonNull View statusBarView, @NonNull TextView titleBar) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.clAddCategory = clAddCategory;
    this.ivBack = ivBack;
    this.rvCategoryList = rvCategoryList;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root comes back unattached, and
    // layout_ attributes on that root take effect only after the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_category_manage, null, false));
  }

  @NonNull
  public static ActivityCategoryManageBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when the labeled block is left early, it still holds the ID
    // that failed. For example, if category_title and cl_add_category are found but iv_back is
    // not, the message names iv_back.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.cl_add_category;
      ConstraintLayout clAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (clAddCategory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_category_list;
      SwipeRecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCategoryManageBinding((ConstraintLayout) rootView, categoryTitle, clAddCategory, ivBack, rvCategoryList, statusBarView, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
