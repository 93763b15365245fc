/*
 * Binds a screen holding seven text-view buttons, an info text view, a status bar spacer and an
 * appcompat Toolbar to typed fields. inflate builds the layout with no parent. bind resolves ten
 * ids in a fixed order and creates the binding only when every lookup succeeds. A missing id stops
 * the scan and is reported by resource name through a NullPointerException, so later views are not
 * looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityTeamDebugBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The btn fields are typed TextView. The widget under each of these ids must be a TextView or a
   * subclass, or the cast on assigning the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnResetPwd;

  @NonNull
  public final TextView btnSendRegisterCode;

  @NonNull
  public final TextView btnUpdatePassword;

  @NonNull
  public final TextView btnUserInfo;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  public ActivityTeamDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin, @NonNull TextView btnLogout, @NonNull TextView btnRegister, @NonNull TextView btnResetPwd, @NonNull TextView btnSendRegisterCode, @NonNull TextView btnUpdatePassword, @NonNull TextView btnUserInfo, @NonNull View statusBarView, @NonNull Toolbar toolbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnRegister = btnRegister;
    this.btnResetPwd = btnResetPwd;
    this.btnSendRegisterCode = btnSendRegisterCode;
    this.btnUpdatePassword = btnUpdatePassword;
    this.btnUserInfo = btnUserInfo;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root is returned unattached, and its layout_ attributes are
    // not resolved against a container.
    return bind(inflater.inflate(R.layout.activity_team_debug, null, false));
  }

  @NonNull
  public static ActivityTeamDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a check fails and breaks out, it still holds
    // the id that failed.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_reset_pwd;
      TextView btnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwd == null) {
        break missingId;
      }

      id = R.id.btn_send_register_code;
      TextView btnSendRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRegisterCode == null) {
        break missingId;
      }

      id = R.id.btn_update_password;
      TextView btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.btn_user_info;
      TextView btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must use
      // that class or the assignment cast fails.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityTeamDebugBinding((ConstraintLayout) rootView, btnLogin, btnLogout, btnRegister, btnResetPwd, btnSendRegisterCode, btnUpdatePassword, btnUserInfo, statusBarView, toolbar, tvInfo);
    }
    // Example: if btn_reset_pwd is absent, the first three checks pass, the fourth breaks, and the
    // message ends with the resource name of btn_reset_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
