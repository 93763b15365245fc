/*
 * Holds typed references to the backup screen's views so callers can update the counts and the
 * sign-in state without repeated id lookups. inflate builds the view tree from the backup layout
 * and passes its root to bind. bind resolves six child ids in a fixed order and throws an
 * exception naming the first one it cannot find. So a layout that lacks any of these ids fails at
 * runtime, the first time the screen is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** Cloud backup: local counts, the account or the sign-in button, sign-in progress, clearing local data. */
public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView faCodeCountText;

  @NonNull
  public final TextView passwordCountText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView signInButton;

  /**
   * bind only fetches this bar and sets neither its visibility nor its progress, so its first
   * state comes from the layout XML.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView clearDataButton;

  public FragmentBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView faCodeCountText, @NonNull TextView passwordCountText, @NonNull TextView accountText, @NonNull TextView signInButton, @NonNull ProgressBar progressBar, @NonNull TextView clearDataButton) {
    this.rootView = rootView;
    this.faCodeCountText = faCodeCountText;
    this.passwordCountText = passwordCountText;
    this.accountText = accountText;
    this.signInButton = signInButton;
    this.progressBar = progressBar;
    this.clearDataButton = clearDataButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so bind receives the layout's own
    // root rather than the parent. A non-null parent still supplies layout params. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // id always holds the id that was looked up last, so when a lookup fails, the code after the
    // labelled block reports exactly that id.
    int id;
    missingId: {
      id = R.id.tv_backup_code_count;
      TextView faCodeCountText = ViewBindings.findChildViewById(rootView, id);
      if (faCodeCountText == null) {
        break missingId;
      }

      id = R.id.tv_backup_password_count;
      TextView passwordCountText = ViewBindings.findChildViewById(rootView, id);
      if (passwordCountText == null) {
        break missingId;
      }

      id = R.id.tv_backup_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tv_backup_sign_in;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.pb_backup_sign_in;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_backup_clear_data;
      TextView clearDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDataButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the layout's top element is another type, this throws
      // ClassCastException instead of the missing-id exception.
      return new FragmentBackupBinding((LinearLayout) rootView, faCodeCountText, passwordCountText, accountText, signInButton, progressBar, clearDataButton);
    }
    // getResourceName gives the id's package:type/name form, so the message shows a readable name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
