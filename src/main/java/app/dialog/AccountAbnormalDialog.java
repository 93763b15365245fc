/*
 * A centered loading dialog that cannot be cancelled by the user and closes itself three seconds
 * after it is shown, telling its listener when it goes away. BaseDialog.onCreate builds the view
 * through createBinding and then calls setupListeners. setupListeners runs the two helper apply
 * calls on the activity, turns off cancel on outside touch and wires the dismiss listener. show
 * applies the secure-window preference to the live window and schedules the timed dismissal.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import accounthook.AccountAbnormalHook;
import accountinit.AccountAbnormalInit;
import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler;
import app.binding.FrameBinding;
import app.ui.dialog.DismissListener;
import strings.StringDecoder;
import views.ViewBindings;

public final class AccountAbnormalDialog extends BaseDialog<FrameBinding> {
    public final Activity activity;
    /**
     * Holds the SwitchableCallbackHandler given to the constructor; when it is null, dismissal
     * just skips the notification.
     */
    public final DismissListener dismissListener;

    public AccountAbnormalDialog(Activity activity, SwitchableCallbackHandler listener) {
        super(activity);
        this.activity = activity;
        this.dismissListener = listener;
    }

    @NonNull
    @Override
    public final FrameBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_account_abnormal_loading, null, false);
        // Only tv_content is checked and it is not kept in the binding, so a layout without it
        // fails at once with that resource name appended to the message.
        if (ViewBindings.findChildViewById(R.id.tv_content, view) == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_content);
            throw new NullPointerException(StringDecoder.decode("", "")
                    .concat(resourceName));
        }
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        return new FrameBinding((FrameLayout) view);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void setupListeners() {
        AccountAbnormalHook.apply(activity);
        AccountAbnormalInit.apply(activity);
        setCanceledOnTouchOutside(false);
        // Fires for every dismissal, the timed one from show included.
        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consuming the back key means only the timer or a direct dismiss call can close this
        // dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        // Runs after super.show so the window exists, and reads the preference again on every
        // show.
        applySecureFlag();
        // Closes itself after three seconds while the activity is still alive
        new Handler().postDelayed(() -> {
            // new Handler() binds to the calling thread's Looper, so show must run on a thread
            // that has one. The timer is not cancelled on an earlier dismissal, so these checks
            // stop a dismiss on a closed dialog or a finishing activity.
            if(isShowing()) {
                if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    dismiss();
                }
            }
        }, 3000);
    }
}
