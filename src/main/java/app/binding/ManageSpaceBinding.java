/*
 * Gives typed access to the manage-space screen. inflate builds R.layout.manage_space without a
 * parent and passes the result to bind. bind looks up seven child views by ID, in the order the
 * fields are declared, and constructs the binding. If any view is absent, bind throws instead of
 * returning a partial object, and getRoot then supplies nothing.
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

public final class ManageSpaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Plain View rather than a widget subclass, so the lookup accepts any view type carrying the ID
   * status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final TextView tvBackupTitle;

  @NonNull
  public final TextView tvCleanData;

  @NonNull
  public final TextView tvCleanDataTitle;

  @NonNull
  public final TextView tvLocalBackup;

  public ManageSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull View statusBarView, @NonNull TextView titleLayout, @NonNull TextView tvBackupTitle, @NonNull TextView tvCleanData, @NonNull TextView tvCleanDataTitle, @NonNull TextView tvLocalBackup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
    this.titleLayout = titleLayout;
    this.tvBackupTitle = tvBackupTitle;
    this.tvCleanData = tvCleanData;
    this.tvCleanDataTitle = tvCleanDataTitle;
    this.tvLocalBackup = tvLocalBackup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and attachToRoot is false, so the returned root is detached and must be
   * attached by the caller.
   */
  @NonNull
  public static ManageSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.manage_space, null, false));
  }

  @NonNull
  public static ManageSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id holds the ID that failed. The
    // code after the block turns that ID into a resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_backup_title;
      TextView tvBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTitle == null) {
        break missingId;
      }

      id = R.id.tv_clean_data;
      TextView tvCleanData = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanData == null) {
        break missingId;
      }

      id = R.id.tv_clean_data_title;
      TextView tvCleanDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_local_backup;
      TextView tvLocalBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalBackup == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout, so bind also requires that root type. The cast
      // runs only after all seven lookups have passed.
      return new ManageSpaceBinding((ConstraintLayout) rootView, ivBack, statusBarView, titleLayout, tvBackupTitle, tvCleanData, tvCleanDataTitle, tvLocalBackup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_clean_data is missing, the four earlier lookups succeed and the message ends
    // with that view's resource name. tv_clean_data_title and tv_local_backup are then never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
