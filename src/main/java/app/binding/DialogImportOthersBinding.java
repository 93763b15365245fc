/*
 * Turns the dialog_import_others layout into an object holding its one EditText. inflate builds
 * the view tree and passes the root to bind; bind searches for the EditText, then builds the
 * binding or throws naming the missing id. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class DialogImportOthersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText appNameInput;

  public DialogImportOthersBinding(@NonNull ConstraintLayout rootView, @NonNull EditText appNameInput) {
    this.rootView = rootView;
    this.appNameInput = appNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot false, so the tree is returned detached and the caller
    // must place it in a dialog or container.
    return bind(inflater.inflate(R.layout.dialog_import_others, null, false));
  }

  @NonNull
  public static DialogImportOthersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named appNameInput but is found under R.id.et_app_name; renaming the id in
      // the layout requires changing this reference.
      id = R.id.et_app_name;
      EditText appNameInput = ViewBindings.findChildViewById(rootView, id);
      if (appNameInput == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new DialogImportOthersBinding((ConstraintLayout) rootView, appNameInput);
    }
    // Only reached after the single lookup returned null, so the message always names et_app_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
