/*
 * Gathers the settings tab's rows as typed TextView fields so the fragment can attach its own
 * handlers to each. inflate builds the fragment_settings tree and passes its root to bind. bind
 * resolves four ids in a fixed order, and the first that returns null ends the block; its name
 * then goes into the thrown exception. Every row is required, so removing one from the layout
 * breaks binding for the whole tab.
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

/** The settings tab: one row per setting. */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * None of the four rows gets a listener or any text from this binding, so all behaviour comes
   * from the caller.
   */
  @NonNull
  public final TextView backupItem;

  @NonNull
  public final TextView appLockItem;

  @NonNull
  public final TextView securityQuestionItem;

  @NonNull
  public final TextView feedbackItem;

  public FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView backupItem, @NonNull TextView appLockItem, @NonNull TextView securityQuestionItem, @NonNull TextView feedbackItem) {
    this.rootView = rootView;
    this.backupItem = backupItem;
    this.appLockItem = appLockItem;
    this.securityQuestionItem = securityQuestionItem;
    this.feedbackItem = feedbackItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: the
      // first absent row wins.
      id = R.id.tv_settings_backup;
      TextView backupItem = ViewBindings.findChildViewById(rootView, id);
      if (backupItem == null) {
        break missingId;
      }

      id = R.id.tv_settings_app_lock;
      TextView appLockItem = ViewBindings.findChildViewById(rootView, id);
      if (appLockItem == null) {
        break missingId;
      }

      id = R.id.tv_settings_security_question;
      TextView securityQuestionItem = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionItem == null) {
        break missingId;
      }

      id = R.id.tv_settings_feedback;
      TextView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top element throws ClassCastException rather
      // than the missing-id exception.
      return new FragmentSettingsBinding((LinearLayout) rootView, backupItem, appLockItem, securityQuestionItem, feedbackItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
