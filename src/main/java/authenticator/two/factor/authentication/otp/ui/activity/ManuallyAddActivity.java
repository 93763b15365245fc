/*
 * Screen for entering an account name and a secret key by hand. It builds its view binding, sets
 * up the bars, click handlers and focus and text listeners, and creates a floating paste dialog
 * that offers clipboard text. Regaining window focus drives the paste offer: if the focused field
 * passes the clipboard check in isKeyChanged and no offer has been made since the last stop,
 * showCopyDialogAt places the dialog beside that field after a delay. The flags isFreshInput and
 * hasShownHint are shared by onWindowFocusChanged, isKeyChanged and onStop, so the first visit and
 * later returns are judged differently. The close icon and the Back key both end in
 * handleBackExit.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import app.base.BaseViewBindingActivity;
import views.ViewBindings;
import app.binding.ManualAddBinding;
import app.dialog.CopyDialog;
import app.dialog.GuideHelpDialog;
import app.rx.bind.RxUtils;
import app.support.SupportHelper;
import app.util.AndroidUtils;
import app.util.AnalyticsLogger;
import app.util.DeepLinkManager;
import app.util.KeyboardUtils;
import app.util.LayoutWatcher;
import app.util.Prefs;
import app.util.SpanUtils;

import authenticator.two.factor.authentication.otp.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import service.ServiceInitHelper;

import strings.StringDecoder;

import startup.AppInitHelper;

public class ManuallyAddActivity extends BaseViewBindingActivity<ManualAddBinding> {
  public static final int FLAG_NONE = 0;
  /**
   * Floating paste dialog built in initViews from layout_copy. It is dismissed on scroll, when a
   * field loses focus and in onDestroy, where it is set to null so that a pending delayed show
   * returns early.
   */
  public CopyDialog copyDialog;
  /**
   * True until the first onStop. While true, isKeyChanged only needs non-empty clipboard text;
   * after that, the clipboard must differ from the stored copy.
   */
  public boolean isFreshInput = true;
  /**
   * Set once the paste dialog has been offered, so further focus gains make no second offer until
   * onStop resets it.
   */
  public boolean hasShownHint;
  /**
   * While this dialog is showing, onResume leaves the account field's focus and keyboard alone;
   * onDestroy dismisses it and drops the reference.
   */
  public GuideHelpDialog progressDialog;
  /** The key help, shown after repeated invalid keys. */
  public dialog.SecretKeyHelpDialog tipDialog;

  // Binds the views of the layout, failing with the name of the first missing view
  @Override
  public final ManualAddBinding createBinding(LayoutInflater _inflater) {
    View root = _inflater.inflate(R.layout.activity_manual_add, null, false);
    // missingId is advanced before each lookup, so a null result throws with exactly that view's
    // name. For example, if tv_add is absent, every lookup up to toolbar succeeds and the message
    // ends with tv_add's resource name.
    int missingId = R.id.accountTextField;
    TextInputLayout accountTextField = (TextInputLayout) ViewBindings.findChildViewById(R.id.accountTextField, root);
    if (accountTextField != null) {
      missingId = R.id.et_account;
      TextInputEditText etAccount = (TextInputEditText) ViewBindings.findChildViewById(R.id.et_account, root);
      if (etAccount != null) {
        missingId = R.id.et_key;
        TextInputEditText etKey = (TextInputEditText) ViewBindings.findChildViewById(R.id.et_key, root);
        if (etKey != null) {
          missingId = R.id.iv_close;
          ImageView ivClose = (ImageView) ViewBindings.findChildViewById(R.id.iv_close, root);
          if (ivClose != null) {
            missingId = R.id.key_length_not_enough;
            TextView keyLengthNotEnough = (TextView) ViewBindings.findChildViewById(R.id.key_length_not_enough, root);
            if (keyLengthNotEnough != null) {
              missingId = R.id.keytextField;
              TextInputLayout keyTextField = (TextInputLayout) ViewBindings.findChildViewById(R.id.keytextField, root);
              if (keyTextField != null) {
                missingId = R.id.ll_input;
                // ll_input is only checked for presence; the binding does not keep it.
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.ll_input, root) != null) {
                  missingId = R.id.nsv_content;
                  NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(R.id.nsv_content, root);
                  if (nsvContent != null) {
                    missingId = R.id.statusBar;
                    View statusBar = ViewBindings.findChildViewById(R.id.statusBar, root);
                    if (statusBar != null) {
                      missingId = R.id.toolbar;
                      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(R.id.toolbar, root);
                      if (toolbar != null) {
                        missingId = R.id.tv_add;
                        TextView tvAdd = (TextView) ViewBindings.findChildViewById(R.id.tv_add, root);
                        if (tvAdd != null) {
                          missingId = R.id.tv_guide_tip;
                          TextView tvGuideTip = (TextView) ViewBindings.findChildViewById(R.id.tv_guide_tip, root);
                          if (tvGuideTip != null) {
                            missingId = R.id.tv_input_tip;
                            TextView tvInputTip = (TextView) ViewBindings.findChildViewById(R.id.tv_input_tip, root);
                            if (tvInputTip != null) {
                              // The root is cast to RelativeLayout, so the layout's top element
                              // must be one.
                              return new ManualAddBinding((RelativeLayout) root, accountTextField, etAccount,
                                etKey, ivClose, keyLengthNotEnough, keyTextField, nsvContent, statusBar, toolbar,
                                tvAdd, tvGuideTip, tvInputTip);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName turns the recorded id into its
    // full resource name for the exception message.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException(StringDecoder.decode("", "")
      .concat(resourceName));
  }

  @Override
  public final void initViews(Bundle savedInstanceState) {
    // Analytics runs only on a fresh start, not when the activity is recreated from saved state;
    // the flag check chooses between two event calls.
    if (savedInstanceState == null) {
      if (!SupportHelper.isFlagSetCompat(this)) {
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
      } else {
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
      }

    }
    AppInitHelper.init(this);
    ServiceInitHelper.init(this);
    // Edge-to-edge setup happens only when this check passes: the status bar becomes transparent,
    // the navigation bar is hidden, the statusBar view serves as the title bar spacer, and
    // keyboard handling is enabled.
    if (DeepLinkManager.needsInitialSetup(this)) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentStatusBar();
      immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
      immersionBar.titleBar(binding.statusBar);
      immersionBar.fullScreen(true);
      immersionBar.keyboardEnable(true);
      immersionBar.init();
      ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
      // The toolbar grows by the status bar height and gets the same amount of top padding, so its
      // content sits below the status bar. For example, dp_56 resolving to 147px with a 63px
      // status bar gives a 210px toolbar with 63px top padding.
      layoutParams.height = (int) getResources().getDimension(R.dimen.dp_56) + ImmersionBar.getStatusBarHeight(this);
      binding.toolbar.setLayoutParams(layoutParams);
      binding.toolbar.setPadding((int) getResources().getDimension(R.dimen.dp_18), ImmersionBar.getStatusBarHeight(this), (int) getResources().getDimension(R.dimen.dp_18), 0);
    }

    binding.tvInputTip.setText(SpanUtils.highlightKeywords(this, getString(R.string.manual_add_input_tip)));
    binding.tvAdd.setText(getString(R.string.add_account).toUpperCase());
    binding.tvGuideTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after the
    // underline is set.
    binding.tvGuideTip.getPaint().setAntiAlias(true);
    // Clicks are debounced through RxUtils. The close icon exits through handleBackExit, the same
    // path as the Back key.
    RxUtils.setDebouncedOnClickListener(view -> handleBackExit(), binding.ivClose);
    RxUtils.setDebouncedOnClickListener(new ViewClickDispatcher(this, 8), binding.tvAdd);
    RxUtils.setDebouncedOnClickListener(new ActionClickListener(this, 6), binding.tvGuideTip);
    // Both end icons start hidden; onWindowFocusChanged shows an icon again while its field is
    // focused and not empty.
    binding.accountTextField.setEndIconVisible(false);
    binding.etAccount.setOnFocusChangeListener(new ManualAddFocusListener2(this));
    binding.etAccount.addTextChangedListener(new ManualAddTextWatcher(this));
    binding.accountTextField.setEndIconOnClickListener(new ClearInputClickListener(this));

    binding.keyTextField.setEndIconVisible(false);
    binding.etKey.setOnFocusChangeListener(new ManualAddFocusListener(this));
    binding.etKey.addTextChangedListener(new ManualAddTextWatcher2(this));
    binding.keyTextField.setEndIconOnClickListener(new ManualAddClearListener(this));
    // The paste view is inflated without a parent and handed to CopyDialog; the same view instance
    // then gets the click listener.
    View copy = LayoutInflater.from(this).inflate(R.layout.layout_copy, null);
    copyDialog = new CopyDialog(this, copy);
    copy.setOnClickListener(new ManualAddPasteClickListener(this));
    // The dialog is placed from the fields' on-screen position, so scrolling would leave it
    // misplaced; any dialog that is showing is dismissed.
    binding.nsvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
      @Override
      public void onScrollChange(View v, int scrollX, int scrollY, int oidScrollX, int oidScrollY) {
        if (copyDialog != null && copyDialog.isShowing()) {
          copyDialog.dismiss();
        }
      }
    });

    // Each time LayoutWatcher reports onShown, the navigation bar is hidden again in sticky
    // immersive mode with a stable layout. onHidden does nothing.
    LayoutWatcher.attach(this, new LayoutWatcher.LayoutCallback() {
      @Override
      public void onShown() {
        getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // navigation bar hiding
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
      }

      @Override
      public void onHidden() {
      }
    });

  }

  public final void dismissCopyDialog() {
    if (copyDialog != null && copyDialog.isShowing()) {
      copyDialog.dismiss();
    }
  }

  /**
   * Logs one of two exit events, depending on the flag check, and then finishes. Used by both the
   * close icon and the Back key.
   */
  public final void handleBackExit() {
    if (!SupportHelper.isFlagSetCompat(this) ){
      AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""),null,StringDecoder.decode("", ""));
    } else {
      AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""),null,StringDecoder.decode("", ""));
    }
    finish();
  }

  /**
   * Reads the key field on every call, so the result always reflects the current text. For
   * example, "AB10" becomes "ABIO".
   */
  public final String getKey() {
    // Digits 1 and 0 are not Base32 characters, so they are replaced by the look-alike letters
    return binding.etKey.getText().toString()
      .replace('1', 'I')
      .replace('0', 'O');
  }

  /**
   * Has a side effect: every call stores the current clipboard text, so once isFreshInput is
   * false, a repeat call with an unchanged clipboard returns false. A null or empty clipboard
   * returns false on a fresh input, and two nulls count as equal otherwise.
   */
  public final boolean isKeyChanged() {
    String oldKey = Prefs.getInstance().getString2(this, StringDecoder.decode("", ""), null);
    String newKey = AndroidUtils.getClipboardText(this);

    Prefs.getInstance().putString2(this, StringDecoder.decode("", ""), newKey);

    // If this is a fresh input, only consider showing if the clipboard text is not empty
    // If this is NOT a fresh input, only consider showing if the clipboard text has changed
    return isFreshInput ? !TextUtils.isEmpty(newKey) : !TextUtils.equals(oldKey, newKey);
  }

  public final void showCopyDialogAt(TextInputEditText editText, float yRatio) {
    // The clipboard is read again 500 ms after posting; nothing is shown if it is empty by then or
    // if onDestroy has already cleared the dialog.
    editText.postDelayed(() -> {
      String clipboard = AndroidUtils.getClipboardText(this);
      if (TextUtils.isEmpty(clipboard) || copyDialog == null) return;
      Window window = copyDialog.getWindow();
      window.setBackgroundDrawableResource(android.R.color.transparent);
      // FLAG_NOT_FOCUSABLE keeps input focus, and with it the keyboard, on the edit field while
      // the dialog floats above it.
      window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      // Unless a stored boolean is true, the dialog window gets FLAG_SECURE, which keeps its
      // contents out of screenshots and screen recordings.
      if (!Prefs.getInstance().getBoolean2(copyDialog.context, StringDecoder.decode("", ""), false)) {
        copyDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }
      WindowManager.LayoutParams params = window.getAttributes();
      // START|TOP gravity makes x and y offsets from the top start corner of the screen, matching
      // the global rectangle read just below.
      params.gravity = Gravity.START | Gravity.TOP;
      Rect targetRect = new Rect();
      editText.getGlobalVisibleRect(targetRect);
      // If the integer resource equals 1, x is 60% of the field's left edge; otherwise it is 88%
      // of its right edge. For example, left 100 gives 60, and right 1000 gives 880.
      params.x = editText.getContext().getResources().getInteger(R.integer.sx) == 1 ? (int) (targetRect.left * 0.6f) : (int) (targetRect.right * 0.88);
      // yRatio scales the field's top edge: with 0.75 and a top at 400px, the dialog sits at
      // y=300.
      params.y = (int) (targetRect.top * yRatio);
      window.setAttributes(params);
      copyDialog.show();
    }, 500);
  }

  @Override
  public final void onEvent(Intent intent, String action) {
    super.onEvent(intent, action);
    // Only one action is handled: it adds FLAG_SECURE to the paste dialog's window when a stored
    // boolean is true and clears it when the boolean is false.
    if (StringDecoder.decode("", "").equals(action)) {
      if (!Prefs.getInstance().getBoolean2(this, StringDecoder.decode("", ""), false)) {
        if (copyDialog != null)
          copyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
      } else {
        if (copyDialog != null)
          copyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      }

    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Dialogs are dismissed before their references are dropped so that no window stays attached
    // to the destroyed activity. Nulling copyDialog also makes any pending delayed show return
    // early.
    dismissCopyDialog();
    copyDialog = null;
    if (progressDialog != null && progressDialog.isShowing())
      progressDialog.dismiss();
    progressDialog = null;
  }
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed by returning true, so default handling never runs and the exit always goes
    // through handleBackExit's logging.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      handleBackExit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Unless the progress dialog is showing, the account field becomes focusable and the keyboard
    // is requested 300 ms later rather than at once.
    if (progressDialog == null || !progressDialog.isShowing()) {
      binding.etAccount.setFocusable(true);
      binding.etAccount.setFocusableInTouchMode(true);
      binding.etAccount.postDelayed(() -> KeyboardUtils.showKeyboard(binding.etAccount), 300);
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Resetting hasShownHint allows one new paste offer after the user returns; clearing
    // isFreshInput makes isKeyChanged require a changed clipboard from then on.
    hasShownHint = false;
    isFreshInput = false;
    binding.etAccount.clearFocus();
    binding.etKey.clearFocus();
    KeyboardUtils.hideKeyboard(binding.etAccount);
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      if (binding.etAccount.hasFocus()) {
        // hasShownHint is checked first, so isKeyChanged and its preference write run only while
        // no offer has been made. The account field places the dialog at 0.75 of its top edge and
        // the key field at 0.85.
        if (!hasShownHint && isKeyChanged()) {
          hasShownHint = true;
          showCopyDialogAt(binding.etAccount, 0.75f);
        }
        if (!TextUtils.isEmpty(binding.etAccount.getText().toString())) {
          binding.accountTextField.setEndIconVisible(true);
        }
      } else {
        // dismissCopyDialog only affects a dialog that is already showing, so an offer just
        // scheduled for the other field still appears after its delay.
        binding.accountTextField.setEndIconVisible(false);
        dismissCopyDialog();
      }

      if (binding.etKey.hasFocus()) {
        if (!hasShownHint && isKeyChanged()) {
          hasShownHint = true;
          showCopyDialogAt(binding.etKey, 0.85f);
        }
        if (!TextUtils.isEmpty(binding.etKey.getText().toString())) {
          binding.keyTextField.setEndIconVisible(true);
        }
      } else {
        binding.keyTextField.setEndIconVisible(false);
        dismissCopyDialog();
      }
    }
  }
  public static void start(Context context) {
    Intent starter = new Intent();
    // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP closes any activities
    // above an existing instance in the task instead of stacking another copy.
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    starter.setClass(context, ManuallyAddActivity.class);
    context.startActivity(starter);
  }
}
