/*
 * Holds the views of a manual-add form: account and key input fields with their TextInputLayout
 * wrappers, a close icon, a key-length error text, a scroll container, a toolbar, an add text and
 * two tip texts. All of them are passed to the constructor. Many views are stored under several
 * field names, and all names for one view share that single object and any state set on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ManualAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout accountTextField;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * etAccount and its four aliases are one TextInputEditText, so reading or setting text through
   * any of them acts on the same field.
   */
  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText accountEditText;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final TextInputEditText keyEdit;

  @NonNull
  public final TextInputLayout keyLayout;

  @NonNull
  public final TextInputEditText etKey;

  @NonNull
  public final TextInputEditText keyEditText;

  @NonNull
  public final TextInputEditText keyInput;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same TextView as errorText, so a visibility change through either name updates the one view.
   */
  @NonNull
  public final TextView keyLengthNotEnough;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout keyTextField;

  @NonNull
  public final TextInputLayout keyInputLayout;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public final TextView tvInputTip;

  /**
   * Thirteen arguments fill twenty-five fields. The account edit text appears as etAccount,
   * nameInput, accountEditText, input and accountEdit, and the key edit text as etKey, keyEdit,
   * keyEditText and keyInput. keyTextField also fills keyLayout and keyInputLayout,
   * accountTextField fills nameInputLayout, keyLengthNotEnough fills errorText, and tvAdd fills
   * addButton.
   */
  public ManualAddBinding(@NonNull RelativeLayout rootView, @NonNull TextInputLayout accountTextField, @NonNull TextInputEditText etAccount, @NonNull TextInputEditText etKey, @NonNull ImageView ivClose, @NonNull TextView keyLengthNotEnough, @NonNull TextInputLayout keyTextField, @NonNull NestedScrollView nsvContent, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvAdd, @NonNull TextView tvGuideTip, @NonNull TextView tvInputTip) {
    this.rootView = rootView;
    this.accountTextField = accountTextField;
    this.nameInputLayout = accountTextField;
    this.etAccount = etAccount;
    this.nameInput = etAccount;
    this.accountEditText = etAccount;
    this.input = etAccount;
    this.accountEdit = etAccount;
    this.keyEdit = etKey;
    this.keyLayout = keyTextField;
    this.etKey = etKey;
    this.keyEditText = etKey;
    this.keyInput = etKey;
    this.ivClose = ivClose;
    this.keyLengthNotEnough = keyLengthNotEnough;
    this.errorText = keyLengthNotEnough;
    this.keyTextField = keyTextField;
    this.keyInputLayout = keyTextField;
    this.nsvContent = nsvContent;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.addButton = tvAdd;
    this.tvGuideTip = tvGuideTip;
    this.tvInputTip = tvInputTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
