package authenticator.two.factor.authentication.otp.ui.dialog;

import android.view.View;

/**
 * A click listener for dialog buttons that uses the callback provided by the dialog owner.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final PermissionRequireDialog owner;

    public DialogButtonClickListener(PermissionRequireDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Invoke the click action via the callback provided by the dialog owner
        PermissionRequireDialog.Callback callback = owner.callback;
        if (callback != null) {
            callback.onGrant();
        }
    }
}
