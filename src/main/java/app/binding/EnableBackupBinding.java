/*
 * Binds the backup prompt screen: bind looks up three text views under a ConstraintLayout root and
 * builds the binding, or throws a NullPointerException naming the first view it cannot find. The
 * constructor points each view at two fields, a tv-prefixed one and a plain-word one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import views.ViewBindings;

public final class EnableBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEnableBackup;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;
  /**
   * Aliases set by the constructor to the same objects as tvEnableBackup, rootView, tvSkip and
   * tvTitle, so either name reaches the same view.
   */
  public final TextView enableBackupText;
  public final ConstraintLayout rootLayout;
  public final TextView skipText;
  public final TextView titleText;

  public EnableBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEnableBackup, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEnableBackup = tvEnableBackup;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.rootLayout = rootView;
    this.enableBackupText = tvEnableBackup;
    this.titleText = tvTitle;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableBackupBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that when a lookup yields null, break leaves the block
    // with id naming the missing view; the lookups stop at the first miss.
    missingId: {
      id = R.id.tv_enable_backup;
      TextView tvEnableBackup = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEnableBackup == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new EnableBackupBinding((ConstraintLayout) rootView, tvEnableBackup, tvSkip, tvTitle);
    }
    // getResourceName gives the package:id/entry form, so if only tv_skip is absent the message
    // ends in id/tv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}
