/*
 * Binds a form screen's back icon, five EditText fields and two text-view buttons to typed fields.
 * Both inflate overloads lead into the three-argument one. That overload inflates the layout,
 * optionally attaches it, then calls bind. bind resolves every id in order and either returns a
 * complete binding or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityPasswordInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnDelete;

  public ActivityPasswordInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etTitle, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull EditText etUrl, @NonNull EditText etNote, @NonNull TextView btnSave, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etTitle = etTitle;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.etUrl = etUrl;
    this.etNote = etNote;
    this.btnSave = btnSave;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout root. With true the inflater would
    // return parent, which bind cannot use. Passing parent still lets it supply layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_password_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly. Attaching happens before bind, so if an id is missing the exception comes after
      // the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported when several are missing: iv_back is checked
    // first and btn_delete last.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPasswordInfoBinding((LinearLayout) rootView, ivBack, etTitle, etUsername, etPassword, etUrl, etNote, btnSave, btnDelete);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
