/*
 * Bottom sheet that confirms deleting the signed-in account from ManageAccountActivity. Yes sets
 * `confirmed` and, when the device has internet, shows a progress dialog. It then reads the saved
 * Google sign-in account's ID token, turns it into a Firebase credential, and reauthenticates the
 * current Firebase user, with ManageAccountCompleteListener handling the outcome. A missing token
 * or user logs a message and dismisses the progress dialog; with no internet, a
 * network-unavailable toast is shown instead. Analytics events are logged on show, on Yes, and on
 * dismiss when Yes was not chosen.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher2;
import authenticator.two.factor.authentication.otp.ui.activity.ManageAccountActivity;
import authenticator.two.factor.authentication.otp.ui.activity.ManageAccountCompleteListener;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import app.binding.DeleteAccountBinding;
import androidx.viewbinding.ViewBinding;
import app.screen.ScreenHelper;
import com.google.android.gms.auth.api.signin.internal.Storage;
import strings.StringDecoder;
import app.util.AnalyticsLogger;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.DebouncedClickListener;
import app.util.ToastHelper;
import views.ViewBindings;
import app.window.WindowHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

public final class DeleteAccountDialog extends BaseBottomSheetDialog {

    public final Activity activity;
    /**
     * Set by Yes before dismiss(), so the dismiss listener skips its event. Nothing shown sets it
     * back after that, so later dismissals of this instance skip the event too.
     */
    public boolean confirmed;
    /**
     * The constructor only accepts a ManageAccountActivity.DeleteAccountHandler, so the cast in
     * the Yes handler holds whenever this is non-null.
     */
    public final DeleteAccountListener listener;
    public static final int defaultFlag = 0;

    public DeleteAccountDialog(Activity activity, ManageAccountActivity.DeleteAccountHandler listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_delete_account, null, false);
        // `id` is advanced before each lookup, so the exception names the first missing view.
        // tv_content and tv_title are checked but not kept in the binding.
        int id = R.id.tv_content;
        if ((TextView) ViewBindings.findChildViewById(R.id.tv_content, view) != null) {
            id = R.id.tv_no;
            TextView tvNo = (TextView) ViewBindings.findChildViewById(R.id.tv_no, view);
            if (tvNo != null) {
                id = R.id.tv_title;
                if ((TextView) ViewBindings.findChildViewById(R.id.tv_title, view) != null) {
                    id = R.id.tv_yes;
                    TextView tvYes = (TextView) ViewBindings.findChildViewById(R.id.tv_yes, view);
                    if (tvYes != null) {
                        return new DeleteAccountBinding((LinearLayout) view, tvNo, tvYes);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
    @Override
    public final void initViews() {
        WindowHelper.apply(activity);
        ScreenHelper.apply(activity);

        ((DeleteAccountBinding) binding).tvNo.setOnClickListener(new ClickDispatcher2(this, 4));
        ((DeleteAccountBinding) binding).tvYes.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Must be set before the dismiss() at the end of this handler, because the dismiss
                // listener reads it.
                confirmed = true;
                if (listener != null) {
                    ManageAccountActivity.DeleteAccountHandler cb = (ManageAccountActivity.DeleteAccountHandler) listener;
                    if (AndroidUtils.hasInternet(cb.outer)) {
                        ManageAccountActivity.showProgressDialog(cb.outer);
                        final ManageAccountActivity activity2 = cb.outer;
                        // The saved account is read while holding the Storage instance's lock.
                        Storage helper = Storage.getInstance(activity2);
                        GoogleSignInAccount account;
                        synchronized (helper) {
                            account = helper.getSavedDefaultGoogleSignInAccount();
                        }
                        // Starts empty, so both a missing account and a null token fall into the
                        // TextUtils.isEmpty branch below, which accepts null as well as "".
                        String str = "";
                        if (account != null) {
                            str = account.getIdToken();
                        }
                        // Without a token no credential can be built. The progress dialog shown
                        // above is dismissed here so it is not left on screen.
                        if (TextUtils.isEmpty(str)) {
                            AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", ""));
                            activity2.dismissProgressDialog();
                        } else {
                            // Builds a Google credential from the ID token alone, passing null for
                            // the access token.
                            AuthCredential credential = GoogleAuthProvider.getCredential(str, null);
                            FirebaseUser currentUser = FirebaseAuth.getInstance().f;
                            // No signed-in Firebase user means there is nobody to reauthenticate.
                            // The path logs and dismisses the progress dialog, like the
                            // missing-token case.
                            if (currentUser == null) {
                                AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", ""));
                                activity2.dismissProgressDialog();
                            } else {
                                // Reauthentication is asynchronous. This handler returns at once,
                                // and ManageAccountCompleteListener on the activity receives the
                                // completed task.
                                currentUser.reauthenticate(credential).addOnCompleteListener(new ManageAccountCompleteListener(activity2));
                            }
                        }
                    } else {
                        Context context = cb.outer;
                        ToastHelper.showToast(context, context.getString(R.string.network_unavailable), StringDecoder.decode("", ""), true);
                    }
                }
                // Logged on every Yes tap, whatever the network state or listener. The sheet is
                // then dismissed.
                AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only dismissals without Yes log here, such as No, back or an outside tap.
                if (!confirmed) {
                    AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                    confirmed = false;
                }
            }
        });
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press after dismissing, so the activity does not also handle it. The
        // dismiss listener still logs the not-confirmed event.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface DeleteAccountListener {}

    @Override
    public final void show() {
        super.show();
        // Logged each time the sheet is shown, before applySecureFlag.
        AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
        applySecureFlag();
    }

}
